/*
 * Two-state switch value: OFF has code 0 and ON has code 1.
 */
package camera.options;

public enum  ToggleState implements CodedOption {
    OFF(0),
    ON(1);

    public int code;
    ToggleState(int code) {
        this.code = code;
    }
}
