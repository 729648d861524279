/*
 * Holds one frame's width, height and related counts, plus two float scale lists. It follows the
 * same default-instance, presence-bit and r dispatch pattern as the other settings types. The
 * width and height setters record presence in bitField. The scale setters make sure the target
 * list is a private copy before passing the value on.
 */
package proto.scan;

import s3.b4_2;
import s3.c2_2;
import s3.e1_2;
import s3.i2_2;
import s3.n2_2;
import s3.r3_2;

/**
 * 帧设置
 */
public final class FrameSettings extends i2_2 implements r3_2 {

    private static final FrameSettings DEFAULT_INSTANCE;

    static {
        FrameSettings frameSettings = new FrameSettings();
        DEFAULT_INSTANCE = frameSettings;
        i2_2.p(FrameSettings.class, frameSettings);
    }

    /**
     * 宽度
     */
    private int width;

    /**
     * 高度
     */
    private int height;

    /**
     * 质量
     */
    private int quality;

    private int maxBatch;

    private n2_2 widthScales;

    private n2_2 heightScales;

    /**
     * Presence bits are 1 for width and 2 for height; the scale lists are not tracked here.
     */
    private int bitField;

    {
        c2_2 empty = c2_2.p;
        // Both lists start as the shared c2_2.p value, while width, height, quality and maxBatch
        // start at zero.
        this.heightScales = this.widthScales = empty;
    }

    public static FrameSettingsBuilder newBuilder() {
        return ((FrameSettingsBuilder) DEFAULT_INSTANCE.i());
    }

    public static FrameSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setHeight(FrameSettings frameSettings, int height) {
        frameSettings.bitField |= 2;
        frameSettings.height = height;
    }

    public static void setWidth(FrameSettings frameSettings, int width) {
        frameSettings.bitField |= 1;
        frameSettings.width = width;
    }

    public static void setWidthScale(FrameSettings frameSettings, float value) {
        n2_2 widthScales = frameSettings.widthScales;
        // Copy the list before adding when it is immutable
        if (!((e1_2) widthScales).m) {
            n2_2 copy = i2_2.l(widthScales);
            frameSettings.widthScales = copy;
        }
        ((c2_2) frameSettings.widthScales).j(value);
    }

    public static void setHeightScale(FrameSettings frameSettings, float value) {
        n2_2 heightScales = frameSettings.heightScales;
        // This is the same copy step as for widthScales: when the list's m flag is false, the copy
        // from i2_2.l replaces it before j is called.
        if (!((e1_2) heightScales).m) {
            n2_2 copy = i2_2.l(heightScales);
            frameSettings.heightScales = copy;
        }
        ((c2_2) frameSettings.heightScales).j(value);
    }

    @Override
    public final Object r(int id, Object arg1, Object arg2) {
        // r(4) builds a new FrameSettings, r(5) a builder and r(6) returns the default, while r(3)
        // passes seven entries to b4_2.
        switch (id - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", "", "", "", "", ""};
                FrameSettings defaultInstance = DEFAULT_INSTANCE;
                return new b4_2(defaultInstance, "", objects);
            case 3:
                return new FrameSettings();
            case 4:
                return new FrameSettingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
