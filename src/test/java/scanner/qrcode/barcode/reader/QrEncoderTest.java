/*
 * Checks ResultActivity.encodeQrToFile from end to end. A FormField list built by fields() and a
 * kind number go in, and a JPEG path comes out. The image is then either decoded back with
 * CreateQrTest.decodeQr or measured with version(). One test fixes the exact text each kind
 * writes, one the QR version at a capacity boundary, one the refusal of blank content, and one the
 * Reed-Solomon generator checked against a table of exponents.
 */
package scanner.qrcode.barcode.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.options.ResultActivity;
import graphics.reedsolomon.GenericGF;
import graphics.reedsolomon.ReedSolomonEncoder;
import java.util.ArrayList;
import model.FormField;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** ResultActivity.encodeQrToFile: the text of each kind, encoded, saved as a JPEG and read back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrEncoderTest {
    /**
     * Created afresh in setUp after the database and media store helper has run, and only taken
     * through create.
     */
    private ResultActivity activity;

    @Before
    public void setUp() {
        CreateQrTest.freshDatabaseAndMediaStore();
        activity = Robolectric.buildActivity(ResultActivity.class).create().get();
    }

    /**
     * Takes alternating id and value arguments: fields(3012, "52.5", 3013, "13.4") gives two
     * fields with ids 3012 and 3013, and every label is left empty. An odd argument count throws
     * ArrayIndexOutOfBoundsException, and an argument of the wrong type throws ClassCastException.
     */
    private static ArrayList<FormField> fields(Object... idsAndValues) {
        ArrayList<FormField> list = new ArrayList<>();
        for (int i = 0; i < idsAndValues.length; i += 2) {
            list.add(new FormField((String) idsAndValues[i + 1], (Integer) idsAndValues[i], ""));
        }
        return list;
    }

    /** The symbol's version, from its width in modules: the finder pattern on its top row is 7 wide. */
    private static int version(String path) {
        Bitmap image = BitmapFactory.decodeFile(path);
        for (int y = 0; y < image.getHeight(); y++) {
            // left is the first dark pixel on the row, run is the length of the unbroken dark run
            // starting there (the finder pattern's top edge), and right is the last dark pixel.
            int left = -1, run = 0, right = -1;
            for (int x = 0; x < image.getWidth(); x++) {
                // Only the low byte, the blue channel, is tested; any value below 128 counts as
                // dark, which tolerates JPEG noise around the midpoint.
                if ((image.getPixel(x, y) & 0xff) < 128) {
                    if (left < 0) {
                        left = x;
                    }
                    // run grows only while dark pixels stay contiguous from left; after a light
                    // gap, later dark pixels move right but leave run unchanged.
                    if (x == left + run) {
                        run++;
                    }
                    right = x;
                }
            }
            if (left >= 0) {
                // run spans 7 modules, so the width in modules is (right - left + 1) * 7 / run,
                // and a version v symbol is 17 + 4v modules wide. For example, with 10 px modules,
                // a 210 px width and a run of 70: 210 * 7 / 70 = 21, and (21 - 17) / 4 = 1.
                // Rounding absorbs a stray pixel of blur.
                return (Math.round((right - left + 1) * 7f / run) - 17) / 4;
            }
        }
        // Reached only when every row of the image is entirely light.
        throw new AssertionError("no symbol in " + path);
    }

    @Test
    public void eachKindIsSavedAsAnImageThatReadsBackToItsText() throws Exception {
        // Each assertion fixes the exact text written for one kind, and the output order does not
        // follow the input order. For example, the Wi-Fi fields are passed as S, P, T, and an
        // empty H is added at the end.
        assertEquals("MECARD:N:Alice;TEL:555;EMAIL:a@b.c;;", CreateQrTest.decodeQr(
            activity.encodeQrToFile(fields(3001, "Alice", 3004, "555", 3005, "a@b.c"), 2001)));
        assertEquals("WIFI:S:Home;P:secret;T:WPA;H:;", CreateQrTest.decodeQr(
            activity.encodeQrToFile(fields(3010, "Home", 3009, "secret", 3016, "WPA"), 2002)));
        assertEquals("geo:52.5,13.4", CreateQrTest.decodeQr(
            activity.encodeQrToFile(fields(3012, "52.5", 3013, "13.4"), 2003)));
        // The link and text kinds append a newline to the value, and non-ASCII text survives the
        // round trip unchanged.
        assertEquals("https://example.com\n", CreateQrTest.decodeQr(
            activity.encodeQrToFile(fields(2006, "https://example.com"), 2004)));
        assertEquals("Hello QR\n", CreateQrTest.decodeQr(activity.encodeQrToFile(fields(2006, "Hello QR"), 2006)));
        assertEquals("Привет, 世界\n", CreateQrTest.decodeQr(activity.encodeQrToFile(fields(2006, "Привет, 世界"), 2006)));
        assertEquals("BEGIN:VCALENDAR\nVERSION:2.0\nBEGIN:VEVENT\nSUMMARY:Party\nLOCATION:Hall\n"
                + "DTSTART:20261216T100000\nDTEND:20261216T120000\nDESCRIPTION:Cake\nEND:VEVENT\nEND:VCALENDAR",
            CreateQrTest.decodeQr(activity.encodeQrToFile(fields(3018, "Party", 3019, "Hall",
                3020, "20261216T100000", 3021, "20261216T120000", 3022, "Cake"), 2005)));
    }

    @Test
    public void versionGrowsWithTheTextAtTheCapacityBoundary() throws Exception {
        // Version 1 at level L holds 17 bytes: 16 letters and the newline fit, 17 letters do not.
        assertEquals(1, version(activity.encodeQrToFile(fields(2006, "abcdefghijklmnop"), 2006)));
        // One letter more makes 17 letters plus the newline, 18 bytes, which forces version 2.
        assertEquals(2, version(activity.encodeQrToFile(fields(2006, "abcdefghijklmnopq"), 2006)));
        // 40 repetitions of "line i " make 10 * 7 + 30 * 8 = 310 characters, or 311 bytes with the
        // newline.
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            longText.append("line ").append(i).append(' ');
        }
        String path = activity.encodeQrToFile(fields(2006, longText.toString()), 2006);
        assertTrue(version(path) >= 10);
        // The larger symbol must still read back to the same text, newline included.
        assertEquals(longText + "\n", CreateQrTest.decodeQr(path));
    }

    @Test
    public void emptyContentIsRefused() {
        // A lone space is refused like empty content, so whitespace alone does not count as
        // content.
        assertThrows(IllegalArgumentException.class, () -> activity.encodeQrToFile(fields(2006, " "), 2006));
    }

    @Test
    public void errorCorrectionUsesTheStandardGeneratorPolynomial() {
        // ISO/IEC 18004 Annex A, 7 error correction codewords (version 1-L): exponents of alpha,
        // highest term first.
        int[] exponents = {0, 87, 229, 146, 149, 238, 102, 21};
        // The table gives exponents, so each is mapped through the field's exp table to a
        // coefficient; exponent 0 gives alpha^0 = 1 for the leading term.
        int[] expected = new int[exponents.length];
        for (int i = 0; i < exponents.length; i++) {
            expected[i] = GenericGF.QR_CODE_FIELD.getExpTable()[exponents[i]];
        }
        // buildGenerator(7) must return its coefficients highest degree first, matching the order
        // of the table.
        assertArrayEquals(expected,
            new ReedSolomonEncoder(GenericGF.QR_CODE_FIELD).buildGenerator(7).getCoefficients());
    }
}
