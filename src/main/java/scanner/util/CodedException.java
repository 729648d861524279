/*
 * Unchecked exception carrying an integer code, optionally with a wrapped cause.
 */
package scanner.util;

public class CodedException extends RuntimeException {

    public int code = 0;

    public CodedException(int code) {
        this.code = code;
    }

    public CodedException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }
}
