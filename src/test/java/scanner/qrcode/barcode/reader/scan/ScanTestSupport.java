/*
 * Tests build a code with qr, then feed it in as a bitmap, an NV21 frame or a stored gallery
 * image. Decoding runs on the scanner's own thread and its listeners run on the main thread, so
 * waitUntil sleeps and idles the main looper in turns, and drain queues a blank marker image
 * behind the earlier ones.
 */
package scanner.qrcode.barcode.reader.scan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import scanner.qrcode.barcode.reader.ScannerActivityTest;
import scanner.qrcode.barcode.reader.R;
import scanner.qrcode.barcode.reader.ui.activity.QRScannerActivity;
import scanner.qrcode.barcode.reader.ui.fragment.ScanQRFragment;
import standin.MediaStoreStandIn;

/** Shared steps of the scanning tests: QR images and frames, the scan screen, waiting for results. */
final class ScanTestSupport {
    private ScanTestSupport() {
    }

    /** The launcher with the camera granted, showing the scan screen; the media store stand-in is registered. */
    static QRScannerActivity startScanner() {
        // Registered under the "media" authority that MediaStore Uris use, and before the activity
        // starts, so storeImage and the app's own image reads reach this provider.
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
        return ScannerActivityTest.start();
    }

    static ScanQRFragment scanFragment(QRScannerActivity activity) {
        return (ScanQRFragment) activity.getSupportFragmentManager().findFragmentById(R.id.scannerFrame);
    }

    /** A QR code of text, size x size pixels with its quiet zone. */
    static BitMatrix qr(String text, int size) throws Exception {
        // Level L needs the fewest modules for the text, so each module gets more pixels; ZXing
        // makes the matrix larger than size only when size is below the code's width plus its
        // quiet zone.
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L));
    }

    static Bitmap bitmapOf(BitMatrix matrix) {
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Row-major, one int per pixel: (3, 2) in a 300-wide matrix lands at 2 * 300 + 3 =
                // 603; a set bit is a dark module.
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /** The matrix as a camera preview frame: NV21, luma 0 or 255, neutral chroma. */
    static byte[] nv21Of(BitMatrix matrix) {
        int width = matrix.getWidth(), height = matrix.getHeight();
        // NV21 holds a full Y plane, then interleaved V/U at a quarter of the pixels, so 300x300
        // needs 90000 + 45000 = 135000 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                nv21[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        // Chroma 128 means zero colour difference, so YuvImageJpeg turns each pixel back into pure
        // black or white.
        Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        return nv21;
    }

    /** Stores the bitmap as a PNG in the media store stand-in, as a gallery holds a picture. */
    static Uri storeImage(Bitmap bitmap) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        // nanoTime keeps the names apart; MediaStoreStandIn would map two rows with the same name
        // to one file.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "picked" + System.nanoTime() + ".png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    /** Runs the main looper until the condition holds (the scanner decodes on its own thread). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds; each round idles the main looper so
        // that listener callbacks posted there by the decoder run.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits until the scanner has answered every image handed to it so far: it decodes one at a time, in order. */
    static void drain(ScanQRFragment fragment) throws InterruptedException {
        // The blank 8x8 bitmap holds no code and answers an empty list; because the single
        // decoding thread takes images in order, its completion means every earlier image is done.
        Task<List<Barcode>> marker = fragment.barcodeScanner.process(
                InputImage.fromBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 0));
        waitUntil(marker::isComplete);
        // One more idle runs the main-thread listeners of earlier images that were posted after
        // waitUntil's last idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the scanner makes of a QR code of text. */
    static List<Barcode> scan(String text) throws Exception {
        Task<List<Barcode>> task = BarcodeScanning.getClient().process(InputImage.fromBitmap(bitmapOf(qr(text, 300)), 0));
        waitUntil(task::isComplete);
        return task.getResult();
    }
}
