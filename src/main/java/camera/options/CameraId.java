/*
 * Two camera identifiers with codes 0 and 1, in declaration order.
 */
package camera.options;

public enum CameraId implements CodedOption {
    CAMERA1(0),
    CAMERA2(1);

    public int code;
    CameraId(int code) {
        this.code = code;
    }
}
