/*
 * Camera facing choice: BACK has code 0 and FRONT has code 1.
 */
package camera.options;

public enum  CameraFacing implements CodedOption {
    BACK(0),
    FRONT(1);

    public int code;
    CameraFacing(int code) {
        this.code = code;
    }
}
