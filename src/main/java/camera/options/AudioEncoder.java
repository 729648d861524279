/*
 * Audio encoder choices with integer codes 0 to 3, each matching its declaration position.
 */
package camera.options;

public enum  AudioEncoder implements CodedOption {
    DEVICE_DEFAULT(0),
    AAC(1),
    HE_AAC(2),
    AAC_ELD(3);

    public int code;
    AudioEncoder(int code) {
        this.code = code;
    }
}
