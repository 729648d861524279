/*
 * Builder for ScanConfig; both constructors start from the default instance and ignore their
 * argument.
 */
package proto.scan;

import s3.e2_2;

import t3.t6_2;

/**
 * 扫描配置
 */
public final class ScanConfigBuilder
        extends e2_2<ScanConfig, ScanConfigBuilder> {

    public ScanConfigBuilder() {
        super(ScanConfig.getDefaultInstance());
    }

    public ScanConfigBuilder(t6_2 ignored) {
        super(ScanConfig.getDefaultInstance());
    }
}
