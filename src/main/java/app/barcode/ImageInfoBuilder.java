/*
 * A mutable holder filled field by field; the fields start as null and 0.
 */
package app.barcode;

import app.data.LoggedImageFormat;

/** Builder of a logged image's info: pixel format {@link #format} and size in bytes {@link #sizeBytes}. */
public final class ImageInfoBuilder {

    public LoggedImageFormat format;
    public int sizeBytes;
}
