/*
 * Output format choice: JPEG has code 0 and DNG has code 1.
 */
package camera.options;

public enum  OutputFormat implements CodedOption {
    JPEG(0),
    DNG(1);

    public int code;
    OutputFormat(int code) {
        this.code = code;
    }
}
