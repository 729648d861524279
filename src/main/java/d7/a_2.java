package d7;

import android.graphics.Bitmap;

/** An image to scan: the bitmap {@link #a} and its format {@link #e}, -1 for a bitmap. */
public final class a_2 {

    public final Bitmap a;
    public final int e;

    public a_2(Bitmap bitmap, int format) {
        a = bitmap;
        e = format;
    }
}
