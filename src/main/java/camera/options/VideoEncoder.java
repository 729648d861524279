/*
 * Video encoder choices with codes 0 to 2, each code equal to its ordinal.
 */
package camera.options;

public enum VideoEncoder implements CodedOption {
    DEVICE_DEFAULT(0),
    H_263(1),
    H_264(2);

    public int code;
    VideoEncoder(int code) {
        this.code = code;
    }
}
