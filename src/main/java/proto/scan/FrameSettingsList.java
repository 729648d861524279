/*
 * Wraps an ordered list of FrameSettings entries in the shared message pattern, with a registered
 * default instance, a static add helper and r dispatch.
 */
package proto.scan;

import s3.a4_2;
import s3.b4_2;
import s3.i2_2;
import s3.q2_2;
import s3.r3_2;

/**
 * 帧列表配置
 */
public final class FrameSettingsList extends i2_2 implements r3_2 {

    private static final FrameSettingsList DEFAULT_INSTANCE;

    static {
        FrameSettingsList frameSettingsList = new FrameSettingsList();
        DEFAULT_INSTANCE = frameSettingsList;
        i2_2.p(FrameSettingsList.class, frameSettingsList);
    }

    private q2_2 frameSettings;

    {
        // Starts as the shared a4_2.p list, which is replaced by a grown copy on the first add if
        // c() reports it is not mutable.
        a4_2 emptyList = a4_2.p;
        this.frameSettings = emptyList;
    }

    public static FrameSettingsListBuilder newBuilder() {
        return ((FrameSettingsListBuilder) DEFAULT_INSTANCE.i());
    }

    public static FrameSettingsList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addFrameSettings(FrameSettingsList frameSettingsList, FrameSettings frameSettings) {
        q2_2 listFrameSettings = frameSettingsList.frameSettings;
        // Grow into a mutable copy before adding when the list is immutable
        if (!(listFrameSettings).c()) {
            int size = listFrameSettings.size();
            // Capacity is 10 for an empty list and double the size otherwise, so a list holding 3
            // entries is grown with capacity 6.
            q2_2 grown = listFrameSettings.g(size == 0 ? 10 : size + size);
            frameSettingsList.frameSettings = grown;
        }
        // Entries are appended in call order after the copy step.
        frameSettingsList.frameSettings.add(frameSettings);
    }

    @Override
    public final Object r(int id, Object arg1, Object arg2) {
        switch (id - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // Two entries go to b4_2, the second being the element class FrameSettings.
                Object[] objects = {"", FrameSettings.class};
                FrameSettingsList defaultInstance = DEFAULT_INSTANCE;
                return new b4_2(defaultInstance, "", objects);
            case 3:
                return new FrameSettingsList();
            case 4:
                return new FrameSettingsListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
