/*
 * Pushes a synthetic NV21 frame holding a QR code through the frame processor that the scan
 * fragment registers on its CameraView. The first frame must start QRInfoActivity once with a link
 * result, and separately store exactly one history row. A second frame sent while that result is
 * open must start nothing and store nothing. ScanTestSupport supplies the running scanner, the
 * code matrix, the NV21 bytes and the waits.
 */
package scanner.qrcode.barcode.reader.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.ImageFormat;

import com.google.zxing.common.BitMatrix;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.engine.offset.Angles;
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import scanner.qrcode.barcode.reader.CreateQrTest;
import scanner.qrcode.barcode.reader.R;
import scanner.qrcode.barcode.reader.ui.activity.QRInfoActivity;
import scanner.qrcode.barcode.reader.ui.activity.QRScannerActivity;
import scanner.qrcode.barcode.reader.ui.fragment.ScanQRFragment;
import scanner.qrcode.barcode.reader.ui.model.FieldList;

/** Job 3: a camera frame with a QR code opens the result once and saves a scanned history row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraScanTest {

    /** The camera is absent: the frame goes to the processor the scan screen registered on its CameraView. */
    private static FrameProcessor registeredProcessor(ScanQRFragment fragment) throws Exception {
        CameraView cameraView = fragment.requireView().findViewById(R.id.cameraView);
        // The processor list is a private CameraView field, read here by reflection; registering
        // more or fewer than one processor fails the test at this point.
        Field field = CameraView.class.getDeclaredField("mFrameProcessors");
        field.setAccessible(true);
        List<?> processors = (List<?>) field.get(cameraView);
        assertEquals(1, processors.size());
        return (FrameProcessor) processors.get(0);
    }

    private static Frame frameOf(BitMatrix qr) {
        // A pool of one buffer is enough for one frame at a time, and setUp must give the format,
        // size and angles before getFrame hands out a frame.
        ByteBufferFrameManager frames = new ByteBufferFrameManager(1, null);
        frames.setUp(ImageFormat.NV21, new Size(qr.getWidth(), qr.getHeight()), new Angles());
        // The frame takes the matrix's own width and height, and it is stamped with the current
        // time.
        return frames.getFrame(ScanTestSupport.nv21Of(qr), System.currentTimeMillis());
    }

    private static long scannedRows(String url) throws Exception {
        // Matches rows on scan type, qr type and the first field's value, and counts them so the
        // test can require exactly one row.
        return CreateQrTest.rows().stream()
                .filter(row -> row.scanType == 10002 && row.qrType == 2004 && row.qrFields.fields.get(0).value.equals(url))
                .count();
    }

    @Test
    public void frameWithQrCodeOpensResultOnceAndSavesScannedRow() throws Exception {
        QRScannerActivity activity = ScanTestSupport.startScanner();
        ScanQRFragment fragment = ScanTestSupport.scanFragment(activity);
        FrameProcessor processor = registeredProcessor(fragment);
        String url = "https://example.com/scanned";

        processor.process(frameOf(ScanTestSupport.qr(url, 240)));
        // Scanning finishes off the calling thread, so the test polls until a started activity
        // appears.
        ScanTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(QRInfoActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("2004", result.getStringExtra("qr_type"));
        FieldList data = (FieldList) result.getSerializableExtra("qr_data");
        assertEquals(1, data.fields.size());
        assertEquals(url, data.fields.get(0).value);
        assertEquals(3007, data.fields.get(0).id);
        // The row is saved apart from the activity start, so it is waited for on its own. Database
        // errors are rethrown as AssertionError because the condition cannot throw checked
        // exceptions.
        ScanTestSupport.waitUntil(() -> {
            try {
                return scannedRows(url) == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // The result is open: later frames are skipped until the scanner is back in front.
        processor.process(frameOf(ScanTestSupport.qr("https://example.com/later", 240)));
        // After the fragment has been drained, there is neither a new activity start nor a row for
        // the later URL.
        ScanTestSupport.drain(fragment);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, scannedRows("https://example.com/later"));
    }
}
