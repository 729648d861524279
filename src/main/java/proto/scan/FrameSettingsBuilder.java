/*
 * Builder for FrameSettings; either constructor starts from the shared default instance and
 * ignores its argument.
 */
package proto.scan;

import s3.e2_2;
import s3.v2_2;

public final class FrameSettingsBuilder extends e2_2 {

    public FrameSettingsBuilder() {
        super(FrameSettings.getDefaultInstance());
    }

    public FrameSettingsBuilder(v2_2 ignored) {
        super(FrameSettings.getDefaultInstance());
    }
}
