// Stand-in for ML Kit barcode scanning (its BarcodeScanner), because ML Kit's decoder is Android-only
// native code that can't run here. It decodes with ZXing core and parses with ZXing's ResultParser.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BarcodeScanner {
    // Like ML Kit, images are decoded one at a time off the caller's thread; listeners run on the main thread.
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "barcode-scanner");
        thread.setDaemon(true);
        return thread;
    });

    BarcodeScanner() {
    }

    /**
     * The codes in the image: an empty list when there is none; the task fails when a code is found
     * but can't be read (ZXing's ChecksumException / FormatException).
     */
    public Task<List<Barcode>> process(InputImage image) {
        return Tasks.call(EXECUTOR, () -> {
            Bitmap bitmap = image.getBitmapInternal();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            Result result;
            try {
                result = new MultiFormatReader().decode(binaryBitmap);
            } catch (NotFoundException notFound) {
                // MultiFormatReader reports every failure as "not found"; the QR reader alone tells
                // a damaged code (it throws ChecksumException / FormatException) from no code.
                try {
                    result = new QRCodeReader().decode(binaryBitmap);
                } catch (NotFoundException none) {
                    return Collections.<Barcode>emptyList();
                }
            }
            // At most one code per image here, whereas ML Kit's list holds every code it finds in
            // the image.
            return Collections.singletonList(new Barcode(result));
        });
    }

    /** ZXing holds nothing between images, so there is nothing to release. */
    public void close() {
    }
}
