/*
 * Capture mode choice: PICTURE has code 0 and VIDEO has code 1.
 */
package camera.options;

public enum CaptureMode implements CodedOption {
    PICTURE(0),
    VIDEO(1);

    public int code;
    CaptureMode(int code) {
        this.code = code;
    }
}
