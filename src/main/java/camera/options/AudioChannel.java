/*
 * Audio channel choices with codes 0 to 3, each equal to the constant's ordinal.
 */
package camera.options;

public enum AudioChannel implements CodedOption {
    OFF(0),
    ON(1),
    MONO(2),
    STEREO(3);

    public int code;
    AudioChannel(int code) {
        this.code = code;
    }
}
