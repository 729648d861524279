/*
 * Copies an ImageInfoBuilder's format and byte size once, at construction, so later builder
 * changes do not reach it; toString prints both.
 */
package app.data;

import app.barcode.ImageInfoBuilder;

/** The input image of a logged detection: its pixel format and size in bytes. */
public final class LoggedImageInfo {

    public final LoggedImageFormat format;
    public final int sizeBytes;

    public LoggedImageInfo(ImageInfoBuilder builder) {
        format = builder.format;
        sizeBytes = builder.sizeBytes;
    }

    @Override
    public String toString() {
        return "LoggedImageInfo{" + format + ", " + sizeBytes + "}";
    }
}
