/*
 * Holds tracker settings: a name, two models, a label, threshold-style floats and a track limit.
 * It uses the same default-instance, presence-bit and r dispatch pattern as DetectorOptions.
 */
package proto.scan;

import java.util.Objects;

import s3.b4_2;
import s3.i2_2;
import s3.m1_2;
import s3.r3_2;

/**
 * 跟踪器参数
 */
public final class TrackerOptions extends i2_2 implements r3_2 {

    private static final TrackerOptions DEFAULT_INSTANCE;

    static {
        TrackerOptions trackerOptions = new TrackerOptions();
        DEFAULT_INSTANCE = trackerOptions;
        i2_2.p(TrackerOptions.class, trackerOptions);
    }

    /**
     * 跟踪器名字
     */
    private String trackerName;

    private m1_2 primaryModel;

    private String label;

    /**
     * 辅助模型
     */
    private m1_2 secondaryModel;


    private float threshold;

    private float overlap;

    private float decay;

    /**
     * 相似度
     */
    private float similarity;

    /**
     * 最大跟踪
     */
    private int maxTracks;

    /**
     * Presence bits are 2 for primaryModel and 8 for secondaryModel; no setter here marks any
     * other field.
     */
    private int bitField;

    {
        // Every instance, the default included, starts with both models set to m1_2.n, threshold
        // and overlap 0.25, decay 0.5, similarity 0.85 and maxTracks 1.
        this.trackerName = "";
        m1_2 type = m1_2.n;
        this.primaryModel = type;
        this.label = "";
        this.secondaryModel = type;
        this.threshold = 0.25f;
        this.overlap = 0.25f;
        this.decay = 0.5f;
        this.similarity = 0.85f;
        this.maxTracks = 1;
    }

    public static TrackerOptionsBuilder newBuilder() {
        return ((TrackerOptionsBuilder) DEFAULT_INSTANCE.i());
    }

    public static TrackerOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setPrimaryModel(TrackerOptions trackerOptions, m1_2 type) {
        // Null is rejected before bitField changes, so a failed call leaves the instance as it
        // was.
        Objects.requireNonNull(type);
        trackerOptions.bitField |= 2;
        trackerOptions.primaryModel = type;
    }


    public static void setSecondaryModel(TrackerOptions trackerOptions, m1_2 type) {
        Objects.requireNonNull(type);
        trackerOptions.bitField |= 8;
        trackerOptions.secondaryModel = type;
    }

    @Override
    public final Object r(int id, Object arg1, Object arg2) {
        // r(1) gives byte 1, r(3) passes ten entries to b4_2, r(4) returns a new TrackerOptions,
        // r(5) a builder and r(6) the default; other ids give null.
        switch (id - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", "", "", "", "", "", "", "", ""};
                TrackerOptions defaultInstance = DEFAULT_INSTANCE;
                return new b4_2(defaultInstance, "", objects);
            case 3:
                return new TrackerOptions();
            case 4:
                return new TrackerOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
