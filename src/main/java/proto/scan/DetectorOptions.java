/*
 * Holds detector settings as a message-style object. The instance initializer sets the defaults,
 * and the static block creates one shared default instance and registers it with i2_2.p. Static
 * setters write a field on a given instance and mark it present in bitField. Builders start from
 * the default, and r dispatches on an id to a flag byte, a b4_2 descriptor, a new instance, a new
 * builder or the default.
 */
package proto.scan;

import java.util.Objects;

import s3.b4_2;
import s3.c2_2;
import s3.e5_2;
import s3.i2_2;
import s3.m1_2;
import s3.n2_2;
import s3.r3_2;

/**
 * 检查器参数
 */
public final class DetectorOptions extends i2_2 implements r3_2 {

    private static final DetectorOptions DEFAULT_INSTANCE;

    static {
        DetectorOptions detectorOptions = new DetectorOptions();
        DEFAULT_INSTANCE = detectorOptions;
        i2_2.p(DetectorOptions.class, detectorOptions);
    }

    /**
     * 模型名
     */
    private String modelName;

    /**
     * 模型类型
     */
    private m1_2 modelType;

    /**
     * 最大结果
     */
    private int maxResults;

    /**
     * 最小得分
     */
    private float minScore;

    private float minScoreDelta;

    private n2_2 weights;

    /**
     * 线程数
     */
    private int threads;

    private int inputSize;

    /**
     * 批量
     */
    private int batchSize;

    /**
     * 通道
     */
    private int channels;

    /**
     * 帧大小
     */
    private FrameSettingsList frameSettingsList;

    /**
     * 调整
     */
    private e5_2 tuning;

    /**
     * Presence bits set by the static setters: 2 for modelType and 32 for frameSettingsList.
     */
    private int bitField;

    {
        // These defaults apply to every instance, the shared default included: maxResults 10,
        // minScore 0.5, threads 1, inputSize 320, batchSize 4, channels 2.
        this.modelName = "";
        this.modelType = m1_2.n;
        this.maxResults = 10;
        this.minScore = 0.5f;
        this.minScoreDelta = 0.05f;
        c2_2 empty = c2_2.p;
        this.weights = empty;
        this.threads = 1;
        this.inputSize = 320;
        this.batchSize = 4;
        this.channels = 2;
    }

    public static DetectorOptionsBuilder newBuilder() {
        // Casts whatever i() returns on the default instance to the builder type.
        return ((DetectorOptionsBuilder) DEFAULT_INSTANCE.i());
    }

    public static DetectorOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setFrameSettingsList(DetectorOptions detectorOptions, FrameSettingsList frameSettingsList) {
        detectorOptions.frameSettingsList = frameSettingsList;
        detectorOptions.bitField |= 32;
    }

    public static void setModelType(DetectorOptions detectorOptions, m1_2 type) {
        // The null check runs before bitField changes, so a null type leaves the instance
        // untouched.
        Objects.requireNonNull(type);
        detectorOptions.bitField |= 2;
        detectorOptions.modelType = type;
    }

    @Override
    public final Object r(int id, Object arg1, Object arg2) {
        // Ids are shifted by one: r(1) gives byte 1, r(3) a b4_2 built from thirteen entries, r(4)
        // a new instance, r(5) a new builder, r(6) the default; r(2) and unknown ids give null.
        switch (id - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", "", "", "", "", "", "", "", "", "", "", ""};
                DetectorOptions defaultInstance = DEFAULT_INSTANCE;
                return new b4_2(defaultInstance, "", objects);
            case 3:
                return new DetectorOptions();
            case 4:
                return new DetectorOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
