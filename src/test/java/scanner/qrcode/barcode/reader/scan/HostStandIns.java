package scanner.qrcode.barcode.reader.scan;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-ins for two device parts the host lacks, as Robolectric shadows (tests name them in @Config).
 */
public final class HostStandIns {
    private HostStandIns() {
    }

    /**
     * The device's YUV-to-JPEG encoder: Robolectric has no native code behind
     * YuvImage.compressToJpeg (it answers false and writes nothing). This converts the NV21 image
     * (the preview format ScanFrameListener hands it) to RGB with the BT.601 formulas and writes the
     * requested rectangle as a JPEG through Bitmap.compress.
     */
    @Implements(YuvImage.class)
    public static class YuvImageJpeg {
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

    /**
     * MediaStore.Images.Media.getBitmap as Android has it: Robolectric's own shadow answers a blank
     * 100x100 bitmap whatever the Uri holds. This decodes the stream the content resolver opens.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaGetBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream input = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(input);
            }
        }
    }
}
