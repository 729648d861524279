package app.data;

/** The kind of a logged event. */
public enum u8_2 {
    ON_DEVICE_BARCODE_LOAD
}
