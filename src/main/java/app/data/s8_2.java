package app.data;

/** Which barcode model a logged event used: the bundled (thick) or the downloaded (thin) one. */
public enum s8_2 {
    TYPE_THICK,
    TYPE_THIN
}
