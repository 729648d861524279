// Stand-in for ML Kit barcode scanning (com.google.mlkit:vision-common's InputImage), because ML Kit's
// decoder is Android-only native code that can't run here. Only the members the app calls.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;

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
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        return new InputImage(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The upright bitmap (for the stand-in scanner). */
    public Bitmap getBitmapInternal() {
        return bitmap;
    }
}
