/*
 * Robolectric tests of the History screen. Before each test, three rows are inserted on two days,
 * the launcher starts with the camera permission, the drawer's History row is tapped, and setup
 * waits until every adapter item is laid out. The tests then read header and entry view holders by
 * adapter position. They tap entries to check the info intent, tap share to check the chooser, and
 * answer the delete dialog to check that both the database and the list shrink.
 */
package scanner.qrcode.barcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static scanner.qrcode.barcode.reader.CreateQrTest.offMain;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import db.impl.DatabaseProvider;
import db.impl.ScanDao;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.function.BooleanSupplier;
import model.FormField;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import scanner.qrcode.barcode.reader.ui.activity.QRInfoActivity;
import scanner.qrcode.barcode.reader.ui.activity.QRScannerActivity;
import scanner.qrcode.barcode.reader.ui.model.FieldList;
import scanner.qrcode.barcode.reader.ui.model.QRDBData;
import scanner.ui.adapter.HistoryAdapter;

/** Job 9: the History screen, from the drawer, over rows saved in the database. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class HistoryTest {

    private ScanDao dao;
    private QRDBData older, sameDay, newest;
    private QRScannerActivity activity;
    /**
     * Assigned inside the setup wait and read by every helper below.
     */
    private RecyclerView list;

    /**
     * Waits by wall clock for up to ten seconds and advances the main looper by 50 ms of virtual
     * time each pass, so delayed posts also run.
     */
    private static void waitUntil(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Builds a local time for the given day and hour of a fixed month; seconds are zeroed, but
     * milliseconds keep their current value.
     */
    private static long at(int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, day, hour, 0, 0);
        return c.getTimeInMillis();
    }

    private static QRDBData row(String name, int type, String value, int fieldId, long time) {
        ArrayList<FormField> fields = new ArrayList<>(Arrays.asList(new FormField(value, fieldId, name)));
        // Scan type 10002, with the given field id. The image path is built from the value's hash,
        // so an intent check can match a row's own path.
        return new QRDBData(10002, 0, name, new FieldList(fields), type, "/sdcard/Pictures/" + value.hashCode() + ".jpg", time, time);
    }

    @Before
    public void saveRowsAndOpenHistory() throws Exception {
        DatabaseProvider.instance = null; // statics outlive a test; each test gets its own database
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        dao = app.getDatabase().getQrDao();
        // older at hour 10 and sameDay at hour 15 share a day, and newest falls on the next
        // morning, which gives two day headers.
        older = row("Text", 2006, "older text", 2006, at(4, 10));
        sameDay = row("Website", 2004, "https://example.com", 3007, at(4, 15));
        newest = row("Text", 2006, "newest text", 2006, at(5, 9));
        offMain(() -> dao.insertAll(older, sameDay, newest));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Index 2 is History in the drawer order.
        ScannerActivityTest.tapRow(activity, 2);
        // Ready when the list exists, has an adapter and has a child for every item. The tall
        // screen qualifier on the class lets all five items fit, so holders can be fetched by
        // position.
        waitUntil(() -> {
            list = activity.findViewById(R.id.historyList);
            return list != null && list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount();
        });
    }

    private RecyclerView.ViewHolder holder(int position) {
        // Returns null for a position that is not laid out, which the helpers below would then
        // dereference.
        return list.findViewHolderForAdapterPosition(position);
    }

    private String header(int position) {
        return ((HistoryAdapter.DateViewHolder) holder(position)).dateText.getText().toString();
    }

    private HistoryAdapter.QrViewHolder entry(int position) {
        return (HistoryAdapter.QrViewHolder) holder(position);
    }

    /**
     * Clicks, runs the main looper, then returns the next started activity, or null if the click
     * started none.
     */
    private Intent tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertOpens(int position, QRDBData row) {
        Intent info = tap(entry(position).rowView);
        assertEquals(QRInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(String.valueOf(row.qrType), info.getStringExtra("qr_type"));
        assertEquals(row.qrFields.fields.get(0).value,
            ((FieldList) info.getSerializableExtra("qr_data")).fields.get(0).value);
        assertEquals(row.qrImagePath, info.getStringExtra("qr_path"));
    }

    /**
     * Also checks the confirmation text, so any other dialog fails here.
     */
    private AlertDialog askDelete(int position) {
        entry(position).deleteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to delete this QR code data?",
            ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    private void answer(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // 100 ms of virtual time lets the click handling and any posted list updates run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Expected order: header for day 5, newest, header for day 4, then sameDay at 15:00 before
     * older at 10:00, so within a day the newest entry comes first.
     */
    @Test
    public void showsDaysNewestFirstAndOpensSharesAndDeletesRows() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("dd MMM yyyy");
        assertEquals("History", ((TextView) activity.findViewById(R.id.mainQrInfoTitle)).getText().toString());
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(day.format(newest.createDate), header(0));
        assertEquals("newest text\n", entry(1).dataText.getText().toString());
        assertEquals(day.format(older.createDate), header(2));
        assertEquals("Website", entry(3).typeText.getText().toString());
        assertEquals("https://example.com", entry(3).dataText.getText().toString());
        assertEquals("older text\n", entry(4).dataText.getText().toString());

        assertOpens(4, older);

        // Share goes through a chooser wrapping ACTION_SEND, with the entry text as EXTRA_TEXT and
        // the row name as the subject.
        Intent chooser = tap(entry(1).shareButton);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("newest text\n", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Text", share.getStringExtra(Intent.EXTRA_SUBJECT));

        // A negative answer keeps all five items and all three rows.
        answer(askDelete(3), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(3, (int) offMain(() -> dao.getAll().size()));

        Dialog dialog = askDelete(3);
        answer(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        // The delete finishes off the main thread, so the count is polled, and each count itself
        // runs on the worker thread.
        waitUntil(() -> {
            try {
                return offMain(() -> dao.getAll().size()) == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(offMain(() -> dao.getAll()).stream().noneMatch(r -> r.qrName.equals("Website")));
        // Only the entry is dropped. The day header stays because older is still on that day, and
        // older moves up to position 3.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("older text\n", entry(3).dataText.getText().toString());
    }

    @Test
    public void afterADeleteEachRowStillOpensItsOwnData() throws Exception {
        // Deletes the newest entry, then checks that positions 2 and 3 open sameDay and older, so
        // after the list shifts each tap still maps to its own row.
        answer(askDelete(1), DialogInterface.BUTTON_POSITIVE);
        // now: header, header, sameDay, older
        assertEquals(4, list.getAdapter().getItemCount());
        assertOpens(2, sameDay);
        assertOpens(3, older);
    }
}
