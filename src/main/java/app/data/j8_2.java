package app.data;

import app.barcode.ImageInfoBuilder;

/** The input image of a logged detection: its pixel format and size in bytes. */
public final class j8_2 {

    public final i8_2 format;
    public final int sizeBytes;

    public j8_2(ImageInfoBuilder builder) {
        format = builder.n;
        sizeBytes = builder.o;
    }

    @Override
    public String toString() {
        return "j8_2{" + format + ", " + sizeBytes + "}";
    }
}
