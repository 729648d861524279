/*
 * Builder for DetectorOptions; both constructors start from the shared default instance and ignore
 * their argument.
 */
package proto.scan;

import s3.a_2;
import s3.e2_2;

public final class DetectorOptionsBuilder extends e2_2 {

    public DetectorOptionsBuilder() {
        super(DetectorOptions.getDefaultInstance());
    }

    public DetectorOptionsBuilder(a_2 ignored) {
        super(DetectorOptions.getDefaultInstance());
    }
}
