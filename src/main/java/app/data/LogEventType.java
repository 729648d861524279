/*
 * Enum holding one event kind, an on-device barcode load.
 */
package app.data;

/** The kind of a logged event. */
public enum LogEventType {
    ON_DEVICE_BARCODE_LOAD
}
