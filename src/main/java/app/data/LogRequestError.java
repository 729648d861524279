/*
 * Immutable holder of one integer error code, fixed at construction.
 */
package app.data;

/** A log request's error, written by ErrorCodeEncoder. */
public final class LogRequestError {

    public final int errorCode;

    public LogRequestError(int errorCode) {
        this.errorCode = errorCode;
    }
}
