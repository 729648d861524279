package app.barcode;

import app.data.i8_2;

/** Builder of a logged image's info: pixel format {@link #n} and size in bytes {@link #o}. */
public final class ImageInfoBuilder {

    public i8_2 n;
    public int o;
}
