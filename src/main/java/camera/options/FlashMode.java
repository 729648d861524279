/*
 * Flash mode choices with codes 0 to 3, each code matching its ordinal.
 */
package camera.options;

public enum  FlashMode implements CodedOption {
    OFF(0),
    ON(1),
    AUTO(2),
    TORCH(3);

    public int code;
    FlashMode(int code) {
        this.code = code;
    }
}
