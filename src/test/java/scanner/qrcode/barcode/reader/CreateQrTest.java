/*
 * Robolectric tests for the create-QR flow. Each test starts the launcher, opens the create
 * options through the drawer, fills a form and taps Done. It then checks the detail intent, the
 * decoded JPEG and the Room row. The static helpers here reset the database and media provider,
 * run work off the main thread, list rows, decode QR images and wait for a started activity; other
 * test classes reuse them. The class also covers contact picking, the validation toast for each
 * kind and the check on an event's date range.
 */
package scanner.qrcode.barcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static scanner.qrcode.barcode.reader.ScannerActivityTest.idle;
import static scanner.qrcode.barcode.reader.ScannerActivityTest.start;

import android.net.Uri;
import android.database.MatrixCursor;
import android.database.Cursor;
import android.content.ContentValues;
import android.content.ContentProvider;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.create.CreateQrFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import db.impl.DatabaseProvider;
import java.io.FileInputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import scanner.qrcode.barcode.reader.ui.activity.QRDetailActivity;
import scanner.qrcode.barcode.reader.ui.activity.QRScannerActivity;
import scanner.qrcode.barcode.reader.ui.model.QRDBData;
import standin.MediaStoreStandIn;

/** Job 7: create a QR code from the drawer, through the options list and the form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateQrTest {
    /**
     * One shared worker thread for every database call from the tests. Because it is
     * single-threaded, submitted work runs in submission order. It is static, so it is shared by
     * all classes that call offMain.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        freshDatabaseAndMediaStore();
    }

    /**
     * Public and static so other test classes reset state the same way. Clearing the instance
     * makes the next getDatabase build a new database, and the media authority is registered again
     * for each test.
     */
    public static void freshDatabaseAndMediaStore() {
        DatabaseProvider.instance = null; // a static singleton: Robolectric keeps it between tests
        // Registers MediaStoreStandIn under the authority "media", so content resolver calls to
        // that authority reach it during the test.
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
    }

    public static <T> T offMain(Callable<T> work) throws Exception {
        // get blocks the calling thread until the work ends and wraps any exception it throws in
        // an ExecutionException.
        return IO.submit(work).get(); // Room refuses queries on the main thread
    }

    public static List<QRDBData> rows() throws Exception {
        // Goes through the application's getDatabase, so after freshDatabaseAndMediaStore it reads
        // the newly built database.
        return offMain(() -> ((MainApplication) RuntimeEnvironment.getApplication()).getDatabase().getQrDao().getAll());
    }

    static Intent waitForStartedActivity(QRScannerActivity activity) throws Exception {
        // Polls up to 500 times, 10 ms apart (about five seconds). Each pass idles the main
        // looper, so work posted from other threads can run and start the next activity.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(10);
        }
        // Fails the test instead of returning null when nothing starts in time.
        throw new AssertionError("no activity started");
    }

    /** Menu button, drawer row "Create QR", then the option row at a position (Contact .. Event). */
    static CreateQrFragment openKind(QRScannerActivity activity, int position) {
        // Index 1 matches "Create QR" in the drawer order Scan, Create QR, History, Privacy, Share
        // App, Contact Us.
        ScannerActivityTest.tapRow(activity, 1);
        RecyclerView options = activity.findViewById(R.id.listCreate);
        // Only laid-out children can be clicked. Judging by the messages each shows, the positions
        // used here are 0 contact, 1 SSID, 2 location, 3 URL, 4 text and 5 event.
        options.getChildAt(position).performClick();
        // Runs the pending main-thread work, so the form is in scannerFrame before it is looked
        // up.
        idle();
        return (CreateQrFragment) activity.getSupportFragmentManager().findFragmentById(R.id.scannerFrame);
    }

    static void type(QRScannerActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Requires the saved image to be exactly 512 by 512, then passes its ARGB pixels to ZXing with
     * the PURE_BARCODE hint. That hint expects an upright code with nothing else in the image. If
     * no code is found, decode throws NotFoundException.
     */
    public static String decodeQr(String path) throws Exception {
        Bitmap image = BitmapFactory.decodeFile(path);
        assertEquals(512, image.getWidth());
        assertEquals(512, image.getHeight());
        int[] pixels = new int[512 * 512];
        // A stride of 512 equals the width, so the pixels are packed row after row with no
        // padding.
        image.getPixels(pixels, 0, 512, 0, 0, 512, 512);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
            new RGBLuminanceSource(512, 512, pixels))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    /** Creates a text code through the app and returns the intent that opens its detail screen. */
    static Intent createText(String text) throws Exception {
        // start comes from ScannerActivityTest; option position 4 is the text form.
        QRScannerActivity activity = start();
        openKind(activity, 4);
        type(activity, R.id.etText, text);
        activity.findViewById(R.id.doneImage).performClick();
        return waitForStartedActivity(activity);
    }

    /**
     * Saves a text code and checks three things: it is stored as a JPEG, the JPEG decodes to the
     * text plus a newline, and the row matches the intent. It then returns from the detail screen
     * and taps Done again, expecting that same row to be updated rather than a second row added.
     */
    @Test
    public void textKindIsSavedAsAJpegQrAndDoneAgainUpdatesTheSameRow() throws Exception {
        QRScannerActivity activity = start();
        CreateQrFragment form = openKind(activity, 4);
        assertEquals("Text", ((TextView) activity.findViewById(R.id.qrTypeText)).getText().toString());

        type(activity, R.id.etText, "Hello QR");
        activity.findViewById(R.id.doneImage).performClick();
        Intent detail = waitForStartedActivity(activity);
        assertEquals(QRDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The kind travels as the string "2006" in the intent, while the row holds it as the int
        // 2006.
        assertEquals("2006", detail.getStringExtra("qr_type"));
        String path = detail.getStringExtra("qr_path");
        try (FileInputStream in = new FileInputStream(path)) {
            // The bytes FF D8 are the JPEG start-of-image marker, so the file is a JPEG whatever
            // its extension.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read()); // JPEG
        }
        // The decoded payload has a trailing newline, while the stored field value below keeps the
        // bare text.
        assertEquals("Hello QR\n", decodeQr(path));

        List<QRDBData> saved = rows();
        assertEquals(1, saved.size());
        QRDBData row = saved.get(0);
        assertEquals(10001, row.scanType);
        assertEquals(2006, row.qrType);
        assertEquals(path, row.qrImagePath);
        assertEquals("Hello QR", row.qrFields.fields.get(0).value);
        // The detail intent carries the saved row itself, so its id must equal the id in the
        // database.
        assertEquals(row.id, ((QRDBData) detail.getSerializableExtra("qr_qrdbdata")).id);

        // Back from the detail screen to the same form, change the text, Done again.
        Robolectric.buildActivity(QRDetailActivity.class, detail).setup().get()
            .findViewById(R.id.backButtonImage).performClick();
        // Back returns to the same form fragment, whose text field is edited again.
        type(activity, R.id.etText, "Hello again");
        activity.findViewById(R.id.doneImage).performClick();
        Intent again = waitForStartedActivity(activity);
        assertEquals("Hello again\n", decodeQr(again.getStringExtra("qr_path")));
        // The second save may reach the database after the detail activity has started, so this
        // loop polls the row for up to about five seconds before the final checks.
        for (int i = 0; i < 500 && !"Hello again".equals(rows().get(0).qrFields.fields.get(0).value); i++) {
            Thread.sleep(10);
        }
        saved = rows();
        assertEquals(1, saved.size());
        // Still one row with the same id: Done on a form that was already saved updates its row
        // instead of inserting.
        assertEquals(row.id, saved.get(0).id);
        assertEquals("Hello again", saved.get(0).qrFields.fields.get(0).value);
        // The same fragment instance is still shown after the round trip to the detail screen.
        assertEquals(form, activity.getSupportFragmentManager().findFragmentById(R.id.scannerFrame));
    }

    /** The contacts provider: the picked phone row of contact 7, and that contact's email rows. */
    public static class PickedContact extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Any URI other than the email path returns one phone row with a name, a number and
         * contact id 7, whatever the query. The email path returns an address only when the
         * selection is contact_id with argument "7". So the test proves that the form looks up
         * emails by the picked contact's id.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPath().equals("/data/emails")) {
                MatrixCursor emails = new MatrixCursor(new String[] {"data1"});
                if ("contact_id = ?".equals(selection) && "7".equals(args[0])) {
                    emails.addRow(new Object[] {"alice@example.com"});
                }
                return emails;
            }
            MatrixCursor row = new MatrixCursor(new String[] {"display_name", "data1", "contact_id"});
            row.addRow(new Object[] {"Alice", "555 0100", 7});
            return row;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Tapping the contact icon must start an ACTION_PICK for a result. The provider is registered
     * only after that. The returned data URI points at a contacts data row, and the name, phone
     * and email fields must then show the values served by PickedContact.
     */
    @Test
    public void contactPickerFillsTheForm() {
        QRScannerActivity activity = start();
        openKind(activity, 0);
        activity.findViewById(R.id.contactImage).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Registering under com.android.contacts routes the app's contacts queries to
        // PickedContact.
        Robolectric.buildContentProvider(PickedContact.class).create("com.android.contacts");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
            new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        assertEquals("Alice", ((EditText) activity.findViewById(R.id.etName)).getText().toString());
        assertEquals("555 0100", ((EditText) activity.findViewById(R.id.etPhone)).getText().toString());
        assertEquals("alice@example.com", ((EditText) activity.findViewById(R.id.etEmail)).getText().toString());
    }

    /**
     * Walks kinds 0 to 4 with empty forms, where the URL form gets malformed text instead, and
     * expects each kind's own toast. Each pass calls openKind again, starting from the form that
     * is showing.
     */
    @Test
    public void eachKindShowsItsMessageOnBadInput() throws Exception {
        QRScannerActivity activity = start();
        String[] messages = {"Please enter name", "SSID cannot be blank",
            "Please enter latitude and longitude", "Please enter a valid Url.", "Please enter some text"};
        for (int kind = 0; kind < 5; kind++) {
            openKind(activity, kind);
            // With malformed text in place, the toast expected for the URL kind is the validity
            // message.
            if (kind == 3) type(activity, R.id.etURL, "not a url");
            activity.findViewById(R.id.doneImage).performClick();
            idle();
            assertEquals(messages[kind], ShadowToast.getTextOfLatestToast());
        }
        // The event has no required field: a blank event is saved with no message.
        ShadowToast.reset();
        // ShadowToast.reset above clears the earlier toasts, so the null check below covers only
        // the event save.
        openKind(activity, 5);
        activity.findViewById(R.id.doneImage).performClick();
        assertEquals(QRDetailActivity.class.getName(), waitForStartedActivity(activity).getComponent().getClassName());
        assertNull(ShadowToast.getLatestToast());
        // The refused kinds saved nothing, so exactly one row exists: the event, of type 2005.
        List<QRDBData> saved = rows();
        assertEquals(1, saved.size());
        assertEquals(2005, saved.get(0).qrType);
    }

    /**
     * First picks an end date a year before the start: the form must toast and keep endMillis.
     * Then it picks a year after: endMillis must change and the end label must end with the new
     * year.
     */
    @Test
    public void eventEndBeforeTheStartIsRefused() {
        QRScannerActivity activity = start();
        CreateQrFragment form = openKind(activity, 5);
        // Kept so the test can prove that the refused pick leaves the end untouched.
        long end = form.endMillis;
        Calendar start = form.getStartCalendar();

        activity.findViewById(R.id.tvEndDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate only moves the picker; the date listener runs when the positive button is
        // clicked below.
        picker.updateDate(start.get(Calendar.YEAR) - 1, start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Time travel not available", ShadowToast.getTextOfLatestToast());
        assertEquals(end, form.endMillis);

        activity.findViewById(R.id.tvEndDate).performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Same month and day one year after the start, so the end is later whatever the start's
        // time of day.
        picker.updateDate(start.get(Calendar.YEAR) + 1, start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotEquals(end, form.endMillis);
        assertEquals(start.get(Calendar.YEAR) + 1, form.getEndCalendar().get(Calendar.YEAR));
        // The label format is checked only for ending with the year.
        assertTrue(((TextView) activity.findViewById(R.id.tvEndDate)).getText().toString()
            .endsWith(String.valueOf(start.get(Calendar.YEAR) + 1)));
    }
}
