// Stand-in for the device's YUV-to-JPEG encoder, as a Robolectric shadow registered for every run in
// src/test/resources/robolectric.properties. Robolectric has no native code behind
// YuvImage.compressToJpeg (it answers false and writes nothing). This converts the NV21 image
// (the preview format ScanFrameListener hands it) to RGB with the BT.601 formulas and writes the
// requested rectangle as a JPEG through Bitmap.compress.
package standin;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(YuvImage.class)
public class YuvImageJpeg {
    @RealObject
    private YuvImage image;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        if (image.getYuvFormat() != ImageFormat.NV21) {
            throw new UnsupportedOperationException("only NV21 is converted here");
        }
        byte[] yuv = image.getYuvData();
        int width = image.getWidth();
        int[] argb = new int[rect.width() * rect.height()];
        for (int y = rect.top; y < rect.bottom; y++) {
            for (int x = rect.left; x < rect.right; x++) {
                // Rows are addressed at the image width, ignoring any strides the YuvImage was
                // built with, which Android's encoder honours.
                int luma = yuv[y * width + x] & 0xff;
                int chroma = width * image.getHeight() + (y / 2) * width + (x / 2) * 2;
                int v = (yuv[chroma] & 0xff) - 128;
                int u = (yuv[chroma + 1] & 0xff) - 128;
                int r = clamp(luma + 1.402 * v);
                int g = clamp(luma - 0.344136 * u - 0.714136 * v);
                int b = clamp(luma + 1.772 * u);
                argb[(y - rect.top) * rect.width() + (x - rect.left)] = 0xff000000 | r << 16 | g << 8 | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }
}
