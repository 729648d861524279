// Stand-in for ML Kit barcode scanning (com.google.mlkit:vision-common's InputImage), because ML Kit's
// decoder is Android-only native code that can't run here. Only the members the app calls.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import java.nio.ByteBuffer;

public class InputImage {
    final Bitmap bitmap;

    private InputImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The bitmap turned upright by rotationDegrees (0, 90, 180 or 270), as ML Kit reads it. */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        if (rotationDegrees == 0) {
            return new InputImage(bitmap);
        }
        // Unlike ML Kit, which keeps the bitmap together with its rotation, this stub rotates the
        // pixels at once, so the stored bitmap is already upright.
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        return new InputImage(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The upright bitmap. */
    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    /** The image format: -1, a bitmap, as every image of this stand-in is one. */
    public int getFormat() {
        return -1;
    }

    /** The frame bytes of an NV21 or YV12 image; a bitmap image has none. */
    public ByteBuffer getByteBuffer() {
        return null;
    }

    /** The planes of a YUV_420_888 image; a bitmap image has none. */
    public Image.Plane[] getPlanes() {
        return null;
    }
}
