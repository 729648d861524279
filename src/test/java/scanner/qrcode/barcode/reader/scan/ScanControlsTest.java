/*
 * Checks the scan screen's camera controls through the CameraView: cardFlash clicks must toggle
 * the flash between TORCH and OFF along with the flashImage icon, and exposureSeek progress must
 * set the zoom.
 */
package scanner.qrcode.barcode.reader.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import scanner.qrcode.barcode.reader.R;
import scanner.qrcode.barcode.reader.ui.activity.QRScannerActivity;

/** Job 5: the flash button and the zoom slider of the scan screen. */
@RunWith(RobolectricTestRunner.class)
public class ScanControlsTest {

    @Test
    public void flashTogglesTorchAndIcon() {
        QRScannerActivity activity = ScanTestSupport.startScanner();
        CameraView camera = activity.findViewById(R.id.cameraView);
        ImageView icon = activity.findViewById(R.id.flashImage);

        // Robolectric's shadow records the resource id a drawable was created from, so the icon is
        // checked by that id rather than by its pixels.
        activity.findViewById(R.id.cardFlash).performClick();
        assertEquals(Flash.TORCH, camera.getFlash());
        assertEquals(R.drawable.ic_qr_flash_on, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // A second click must return to OFF, so the card toggles rather than only switching the
        // torch on.
        activity.findViewById(R.id.cardFlash).performClick();
        assertEquals(Flash.OFF, camera.getFlash());
        assertEquals(R.drawable.ic_qr_flash_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sliderSetsZoom() {
        QRScannerActivity activity = ScanTestSupport.startScanner();
        CameraView camera = activity.findViewById(R.id.cameraView);

        ((SeekBar) activity.findViewById(R.id.exposureSeek)).setProgress(40);
        // Progress 40 must give zoom 0.4, that is progress / 100 on CameraView's 0 to 1 zoom
        // scale; the 1e-6 tolerance absorbs float rounding.
        assertEquals(0.4f, camera.getZoom(), 1e-6f);
    }
}
