package d7;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * An image to scan in its format {@link #e}: the bitmap {@link #a} (format -1), the frame bytes
 * {@link #b} (NV21, YV12) or the planes {@link #c} (YUV_420_888).
 */
public final class a_2 {

    public final Bitmap a;
    public final ByteBuffer b;
    public final Image.Plane[] c;
    public final int e;

    public a_2(Bitmap bitmap, ByteBuffer buffer, Image.Plane[] planes, int format) {
        a = bitmap;
        b = buffer;
        c = planes;
        e = format;
    }
}
