/*
 * Starts the scanner, taps its gallery button and keeps the pick request, then returns picked
 * results through receiveResult and drains the fragment before checking. A picked image holding a
 * Wi-Fi code starts QRInfoActivity and finishes the scanner. A blank image does nothing visible. A
 * result without data shows "Unable to fetch image", and a code whose data is damaged shows "No
 * Barcode found".
 */
package scanner.qrcode.barcode.reader.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.google.zxing.common.BitMatrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import scanner.qrcode.barcode.reader.R;
import scanner.qrcode.barcode.reader.ui.activity.QRInfoActivity;
import scanner.qrcode.barcode.reader.ui.activity.QRScannerActivity;
import scanner.qrcode.barcode.reader.ui.fragment.ScanQRFragment;
import scanner.qrcode.barcode.reader.ui.model.FieldList;

/** Job 4: the gallery button, the picker (6001) and what the scanner does with the picked image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryScanTest {
    private QRScannerActivity activity;
    private ScanQRFragment fragment;
    /**
     * The pick request recorded in setUp; every picked result is delivered against its intent.
     */
    private ShadowActivity.IntentForResult pick;

    @Before
    public void openPicker() {
        activity = ScanTestSupport.startScanner();
        fragment = ScanTestSupport.scanFragment(activity);
        activity.findViewById(R.id.galleryImage).performClick();
        // After the pick request is taken, the plain start queue is read once as well, so the
        // later null checks see only starts caused by the picked image.
        pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
    }

    private void picked(Intent data) throws InterruptedException {
        // RESULT_OK with the given data, as the picker returns it, including null data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, data);
        ScanTestSupport.drain(fragment);
    }

    @Test
    public void pickedWifiCodeOpensResultAndClosesScanner() throws Exception {
        // storeImage saves the bitmap and returns its uri, which the picked result carries as its
        // data.
        Uri image = ScanTestSupport.storeImage(ScanTestSupport.bitmapOf(
                ScanTestSupport.qr("WIFI:S:HomeNet;T:WPA;P:secret123;;", 300)));
        picked(new Intent().setData(image));

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(QRInfoActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("2002", result.getStringExtra("qr_type"));
        FieldList data = (FieldList) result.getSerializableExtra("qr_data");
        assertEquals("HomeNet", data.fields.get(0).value);
        assertEquals(3010, data.fields.get(0).id);
        assertEquals("secret123", data.fields.get(1).value);
        assertEquals(3009, data.fields.get(1).id);
        // The scanner finishes after handing over to the result screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedImageWithoutCodeChangesNothing() throws Exception {
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // The image is all white, so it has no finder pattern to find.
        blank.eraseColor(Color.WHITE);
        picked(new Intent().setData(ScanTestSupport.storeImage(blank)));

        assertNull(shadowOf(activity).getNextStartedActivity());
        // No toast either: an image without a code is passed over silently, unlike the two error
        // cases below.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickWithoutImageSaysUnableToFetch() throws Exception {
        // Null data leaves no uri to read.
        picked(null);

        assertEquals("Unable to fetch image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unreadableCodeSaysNoBarcodeFound() throws Exception {
        // A version-1 code (21 modules, 10 px each after a 4-module quiet zone) whose lower-right
        // data modules are all flipped: the finder patterns and format bits are intact, so the code
        // is found, but far more codewords are wrong than error correction can mend.
        BitMatrix code = ScanTestSupport.qr("DAMAGED", 290);
        // Modules 9 to 20 on both axes form the lower-right block. Module (x, y) covers pixels 40
        // + 10x to 40 + 10x + 9, so module (20, 20) spans pixels 240 to 249, inside the 290 px
        // matrix.
        for (int y = 9; y < 21; y++) {
            for (int x = 9; x < 21; x++) {
                for (int py = 0; py < 10; py++) {
                    for (int px = 0; px < 10; px++) {
                        code.flip(40 + x * 10 + px, 40 + y * 10 + py);
                    }
                }
            }
        }
        picked(new Intent().setData(ScanTestSupport.storeImage(ScanTestSupport.bitmapOf(code))));

        assertEquals("No Barcode found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Runs the remaining main-looper work so that nothing posted by the scan stays pending
        // after the test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
