/*
 * Feeds text through ScanTestSupport.scan into QRScannerActivity.buildResultIntent and checks what
 * each kind of code content becomes: the qr_type extra, the ordered id=value list of fields, and a
 * non-empty image file at qr_path. result() flattens the intent into one list, so each case is a
 * single equality check. Its path field keeps the latest image, so a test can decode that image
 * afterwards. Mail and phone uris come out like plain text, as type 2006 with the raw text as the
 * only field.
 */
package scanner.qrcode.barcode.reader.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.FormField;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import scanner.qrcode.barcode.reader.CreateQrTest;
import scanner.qrcode.barcode.reader.ui.activity.QRScannerActivity;
import scanner.qrcode.barcode.reader.ui.model.FieldList;
import standin.MediaStoreStandIn;

/**
 * The rules the scan result rests on: what the scanner (ZXing behind ML Kit's Barcode) makes of
 * each kind of QR code, and the fields and qr_type buildResultIntent sends with it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuildResultIntentTest {
    private QRScannerActivity activity;
    /**
     * The qr_path of the latest result() call; the Wi-Fi test decodes it.
     */
    private String path;

    @Before
    public void setUp() {
        // Registers MediaStoreStandIn under the media authority, where the result images are
        // saved.
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
        // Without the camera permission the launcher only asks for it: a plain ResultActivity.
        activity = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
    }

    /** "id=value" of each field, and the intent's qr_type first. */
    private List<String> result(String qrText) throws Exception {
        // 10002 is the scan type passed through, the same one CameraScanTest finds on its saved
        // rows; the empty intent is filled in by the method.
        Intent intent = activity.buildResultIntent(ScanTestSupport.scan(qrText), new Intent(), 10002);
        // Runs the work the method posted to the main looper before the file is checked.
        shadowOf(Looper.getMainLooper()).idle();
        path = intent.getStringExtra("qr_path");
        // File.length returns 0 for a missing file, so this check shows the image was written.
        assertTrue(new File(path).length() > 0);
        List<String> out = new ArrayList<>();
        out.add(intent.getStringExtra("qr_type"));
        for (FormField field : ((FieldList) intent.getSerializableExtra("qr_data")).fields) {
            out.add(field.id + "=" + field.value);
        }
        return out;
    }

    @Test
    public void contactCardGivesNameOrganisationFirstAddressLinesPhonesAndEmails() throws Exception {
        // From a vCard, only the street part of each ADR is kept, repeated addresses and phones
        // are joined by newlines, and the order is name, organisation, address, phones, emails.
        assertEquals(List.of("2001", "3001=Jane Roe", "3002=Acme", "3003=123 Main St\n9 Side Rd",
                        "3004=555-1234\n555-9999", "3005=jane@example.com"),
                result("BEGIN:VCARD\nVERSION:3.0\nFN:Jane Roe\nORG:Acme\nADR:;;123 Main St;Springfield;IL\n"
                        + "ADR:;;9 Side Rd;Dover\nTEL:555-1234\nTEL:555-9999\nEMAIL:jane@example.com\nEND:VCARD"));
        // From a MECARD, "Owen,Sean" becomes "Sean Owen", no organisation or address field is
        // added, and an email field is present but empty.
        assertEquals(List.of("2001", "3001=Sean Owen", "3004=+12125551212", "3005="),
                result("MECARD:N:Owen,Sean;TEL:+12125551212;;"));
    }

    @Test
    public void linkGivesUrlAndBookmarkTitleFirst() throws Exception {
        assertEquals(List.of("2004", "3007=https://example.com/page"), result("https://example.com/page"));
        // A bookmark puts its title before the URL, and the escaped colon in the source is
        // unescaped.
        assertEquals(List.of("2004", "3008=Example", "3007=https://example.com"),
                result("MEBKM:TITLE:Example;URL:https\\://example.com;;"));
    }

    @Test
    public void wifiGivesSsidPasswordAndEncryptionNumber() throws Exception {
        // The encryption type becomes a number: WPA gives 2, WEP gives 3 and nopass gives 1. No
        // password field is added when the code has no password.
        assertEquals(List.of("2002", "3010=HomeNet", "3009=secret123", "3011=2"), result("WIFI:S:HomeNet;T:WPA;P:secret123;;"));
        // The saved image encodes the network in a fixed order, S, P, T and then an empty H, not
        // in the order of the scanned text.
        assertEquals("WIFI:S:HomeNet;P:secret123;T:WPA;H:;", CreateQrTest.decodeQr(path));
        assertEquals(List.of("2002", "3010=Old", "3009=abcde", "3011=3"), result("WIFI:S:Old;T:WEP;P:abcde;;"));
        assertEquals(List.of("2002", "3010=Cafe", "3011=1"), result("WIFI:S:Cafe;T:nopass;;"));
    }

    @Test
    public void geoGivesLatitudeAndLongitude() throws Exception {
        assertEquals(List.of("2003", "3012=48.8582", "3013=2.2945"), result("geo:48.8582,2.2945"));
    }

    @Test
    public void eventGivesCompactTimesThenSummaryLocationDescription() throws Exception {
        // The times come first, then summary, location and description, no matter where they
        // appear in the event.
        assertEquals(List.of("2005", "3020=20240315T093000", "3021=20240315T103000", "3018=Launch", "3019=Hall", "3022=Demo"),
                result("BEGIN:VEVENT\nSUMMARY:Launch\nLOCATION:Hall\nDTSTART:20240315T093000\n"
                        + "DTEND:20240315T103000\nDESCRIPTION:Demo\nEND:VEVENT"));
        // A date-only DTSTART gets a midnight time, and fields missing from the event are present
        // but empty.
        assertEquals(List.of("2005", "3020=20240401T000000", "3021=", "3018=Day", "3019=", "3022="),
                result("BEGIN:VEVENT\nSUMMARY:Day\nDTSTART:20240401\nEND:VEVENT"));
    }

    @Test
    public void otherKindsAreTheRawText() throws Exception {
        assertEquals(List.of("2006", "2006=hello world"), result("hello world"));
        assertEquals(List.of("2006", "2006=mailto:someone@example.com"), result("mailto:someone@example.com"));
        assertEquals(List.of("2006", "2006=tel:+15551234"), result("tel:+15551234"));
    }
}
