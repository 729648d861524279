/*
 * Builder for FrameSettingsList; both constructors start from the shared default instance,
 * ignoring the argument passed.
 */
package proto.scan;

import s3.e2_2;
import s3.o1_2;

public final class FrameSettingsListBuilder extends e2_2 {

    public FrameSettingsListBuilder() {
        super(FrameSettingsList.getDefaultInstance());
    }

    public FrameSettingsListBuilder(o1_2 ignored) {
        super(FrameSettingsList.getDefaultInstance());
    }
}
