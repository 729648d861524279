/*
 * Builder for TrackerOptions; each constructor starts from the shared default instance and ignores
 * its argument.
 */
package proto.scan;

import s3.e2_2;
import s3.v2_2;

public final class TrackerOptionsBuilder extends e2_2 {

    public TrackerOptionsBuilder() {
        super(TrackerOptions.getDefaultInstance());
    }

    public TrackerOptionsBuilder(v2_2 ignored) {
        super(TrackerOptions.getDefaultInstance());
    }
}
