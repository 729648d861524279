/*
 * Top-level scan configuration that pairs one DetectorOptions with one TrackerOptions. It has a
 * registered default instance, null-checked static setters that mark presence in bitField, and the
 * shared r dispatch.
 */
package proto.scan;

import java.util.Objects;

import s3.b4_2;
import s3.i2_2;
import s3.r3_2;

/**
 * 扫描配置
 */
public final class ScanConfig extends i2_2<ScanConfig, ScanConfigBuilder>
        implements r3_2 {

    private static final ScanConfig DEFAULT_INSTANCE;

    static {
        ScanConfig scanConfig = new ScanConfig();
        DEFAULT_INSTANCE = scanConfig;
        i2_2.p(ScanConfig.class, scanConfig);
    }

    /**
     * 检测器
     */
    private DetectorOptions detectorOptions;

    /**
     * 跟踪器
     */
    private TrackerOptions trackerOptions;

    /**
     * Presence bits are 1 for detectorOptions and 2 for trackerOptions; both fields stay null
     * until their setter runs.
     */
    private int bitField;

    public static ScanConfigBuilder newBuilder() {
        return ((ScanConfigBuilder) DEFAULT_INSTANCE.i());
    }

    public static ScanConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setDetectorOptions(ScanConfig scanConfig, DetectorOptions detectorOptions) {
        // A null argument throws before the field or bitField changes.
        Objects.requireNonNull(detectorOptions);
        scanConfig.detectorOptions = detectorOptions;
        scanConfig.bitField |= 1;
    }

    public static void setTrackerOptions(ScanConfig scanConfig, TrackerOptions trackerOptions) {
        Objects.requireNonNull(trackerOptions);
        scanConfig.trackerOptions = trackerOptions;
        scanConfig.bitField |= 2;
    }

    @Override
    public final Object r(int id, Object arg1, Object arg2) {
        // r(4) returns a new ScanConfig, r(5) a new builder and r(6) the default, while r(3)
        // passes three entries to b4_2.
        switch (id - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", ""};
                ScanConfig defaultInstance = DEFAULT_INSTANCE;
                return new b4_2(defaultInstance, "", objects);
            case 3:
                return new ScanConfig();
            case 4:
                return new ScanConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
