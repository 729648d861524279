/*
 * Drives the screen that shows a just-created code, with native graphics so the saved bitmaps are
 * real. The first test creates one text code through CreateQrTest.createText and opens
 * QRDetailActivity with the intent that helper returns. It then checks, in this order, the type
 * label, sharing, deletion, and the edit and back buttons. Deletion has to come after sharing,
 * because it removes the row and finishes the screen. The second test places QRDetailFragment,
 * with no arguments, into the scanner activity's frame.
 */
package scanner.qrcode.barcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.create.QRDetailFragment;

import scanner.qrcode.barcode.reader.ui.activity.QRDetailActivity;
import scanner.qrcode.barcode.reader.ui.activity.QRScannerActivity;

/** Job 8: the detail screen of a created code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRDetailScreenTest {

    @Before
    public void setUp() {
        // Each test reads row counts, so this helper runs before anything is created.
        CreateQrTest.freshDatabaseAndMediaStore();
    }

    @Test
    public void shareSendsTheImageDeleteRemovesTheRowEditAndBackClose() throws Exception {
        Intent detail = CreateQrTest.createText("Hello QR");
        // Exactly one row exists now, and the delete check below relies on the count going from
        // one to zero.
        assertEquals(1, CreateQrTest.rows().size());

        QRDetailActivity screen = Robolectric.buildActivity(QRDetailActivity.class, detail).setup().get();
        assertEquals("Text", ((TextView) screen.findViewById(R.id.qrTypeText)).getText().toString());
        screen.findViewById(R.id.qrShareButton).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("scanner.qrcode.barcode.reader.provider", image.getAuthority());
        // The shared uri goes through the app's provider authority, and its path ends with the
        // file name from qr_path, so the shared image is the saved file.
        assertTrue(image.getPath().endsWith(Uri.parse(detail.getStringExtra("qr_path")).getLastPathSegment()));

        screen.findViewById(R.id.qrDeleteButton).performClick();
        // The screen finishes only after work posted to the main looper has run; advancing 600 ms
        // lets that work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(screen.isFinishing());
        // The row is removed off the main thread, so this polls up to 500 times at 10 ms each,
        // about five seconds in all, and stops as soon as the list is empty.
        for (int i = 0; i < 500 && !CreateQrTest.rows().isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(0, CreateQrTest.rows().size());

        for (int button : new int[] {R.id.qrEditButton, R.id.backButtonImage}) {
            // A fresh activity is built for each button, because the previous one is already
            // finishing.
            screen = Robolectric.buildActivity(QRDetailActivity.class, detail).setup().get();
            screen.findViewById(button).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void withoutArgumentsTheScreenShowsAWebsite() {
        QRScannerActivity host = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists for the lookup on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.scannerFrame, new QRDetailFragment()).commitNow();
        assertEquals("Website", ((TextView) host.findViewById(R.id.qrTypeText)).getText().toString());
    }
}
