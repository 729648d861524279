/*
 * White balance presets with codes 0 to 4, each code matching its declaration position.
 */
package camera.options;

public enum WhiteBalance implements CodedOption {
    AUTO(0),
    INCANDESCENT(1),
    FLUORESCENT(2),
    DAYLIGHT(3),
    CLOUDY(4);

    public int code;
    WhiteBalance(int code) {
        this.code = code;
    }
}
