/*
 * Robolectric tests that drive BaseViewModel and the Room DAO directly, without any UI. They cover
 * saving, listing, updating and deleting a row, Room's schema check on reopening, FieldList JSON
 * round trips, and grouping of history under day headers. Background work posts to LiveData, so
 * the tests poll with waitUntil, which idles the main looper on each pass. Rows are read through
 * CreateQrTest's single worker thread.
 */
package scanner.qrcode.barcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static scanner.qrcode.barcode.reader.CreateQrTest.offMain;

import android.database.Cursor;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.sqlite.db.SupportSQLiteDatabase;

import db.impl.DatabaseProvider;
import db.impl.JsonConverter;
import db.impl.ScanDao;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import model.FormField;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scanner.model.HistoryItem;
import scanner.qrcode.barcode.reader.ui.model.FieldList;
import scanner.qrcode.barcode.reader.ui.model.QRDBData;
import viewmodel.BaseViewModel;
import viewmodel.HistoryLoader;

/** Saving, listing, updating and deleting history rows through the view model and Room. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDataTest {
    /**
     * The same pattern the loader's day headers are compared against. It uses the default locale
     * and time zone, so both sides of each comparison agree.
     */
    private final SimpleDateFormat day = new SimpleDateFormat("dd MMM yyyy");
    private MainApplication app;
    private ScanDao dao;
    private BaseViewModel viewModel;

    @Before
    public void freshDatabase() {
        DatabaseProvider.instance = null; // statics outlive a test; each test gets its own database
        app = (MainApplication) RuntimeEnvironment.getApplication();
        dao = app.getDatabase().getQrDao();
        viewModel = new BaseViewModel();
    }

    /**
     * Checks up to 500 times, sleeping 10 ms and idling the main looper each time, for about five
     * seconds. The final assert reports a timeout if the condition still fails.
     */
    private static void waitUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle(); // delivers postValue
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Returns the first non-null value. A LiveData already holding a stale value would return at
     * once, which is why each test builds a fresh view model.
     */
    private static <T> T await(LiveData<T> data) throws Exception {
        waitUntil(() -> data.getValue() != null);
        return data.getValue();
    }

    private List<QRDBData> rows() {
        try {
            return CreateQrTest.rows();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static FieldList fields(String value, int id) {
        // A single field titled Website. The copy into an ArrayList gives a list that can grow,
        // which a bare Arrays.asList result would refuse.
        return new FieldList(new ArrayList<>(Arrays.asList(new FormField(value, id, "Website"))));
    }

    private ArrayList<HistoryItem> loadHistory() throws Exception {
        // Launches HistoryLoader in the view model's scope on the IO dispatcher with an empty list
        // to fill, then waits for history to be posted.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
            new HistoryLoader(app, new ArrayList<>(), viewModel, null)); // as HistoryFragment does
        return await(viewModel.history);
    }

    /**
     * Saves a website row and checks both the stored row and its history listing. It then updates
     * the URL, checking that modifiedDate grows while createDate stays the same, and finally
     * deletes the row.
     */
    @Test
    public void savedRowIsListedUpdatedAndDeleted() throws Exception {
        // Saves kind 2004 under the label from typeLabel, with scan type 10001 and an image path.
        // The saved row, with its generated id, comes back through savedRow.
        viewModel.saveInDB(2004, viewModel.typeLabel(2004), fields("https://example.com", 3007), "/img/a.jpg", app, 10001);
        QRDBData saved = await(viewModel.savedRow);
        assertTrue(saved.id > 0);
        QRDBData stored = rows().get(0);
        assertEquals(saved.id, stored.id);
        assertEquals("Website", stored.qrName);
        assertEquals(2004, stored.qrType);
        assertEquals(10001, stored.scanType);
        assertEquals("https://example.com", stored.qrFields.fields.get(0).value);

        ArrayList<HistoryItem> history = loadHistory();
        // One day header, type 4001, holding the formatted create date, then one entry, type 4002,
        // carrying the kind, the text, the image path and the row itself.
        assertEquals(2, history.size());
        assertEquals(4001, history.get(0).type);
        assertEquals(day.format(saved.createDate), history.get(0).text);
        assertEquals(4002, history.get(1).type);
        assertEquals(Integer.valueOf(2004), history.get(1).qrType);
        assertEquals("https://example.com", history.get(1).dataText);
        assertEquals("/img/a.jpg", history.get(1).imagePath);
        assertEquals(saved.id, history.get(1).qrData.id);

        // The pause makes the update's clock reading later than the save's, so modifiedDate grows
        // strictly.
        Thread.sleep(5);
        // Changing the saved object keeps its id, so updateData rewrites the same row.
        saved.qrFields = fields("https://example.org", 3007);
        viewModel.updateData(saved, app);
        waitUntil(() -> rows().get(0).qrFields.fields.get(0).value.equals("https://example.org"));
        assertTrue(rows().get(0).modifiedDate > saved.modifiedDate);
        assertEquals(saved.createDate, rows().get(0).createDate);

        // Deletes by row object; the wait ends once the table is empty.
        viewModel.deleteRow(saved, app);
        waitUntil(() -> rows().isEmpty());
    }

    @Test
    public void schemaCheckPassesOnReopenAndRejectsAnotherTable() throws Exception {
        SupportSQLiteDatabase db = app.getDatabase().getOpenHelper().getWritableDatabase();
        db.execSQL("DROP TABLE room_master_table"); // with no identity stored, Room checks the schema on open
        // Closing the database and clearing the provider instance make the next getDatabase open
        // the file again and run Room's checks on open.
        app.getDatabase().close();
        DatabaseProvider.instance = null;
        db = app.getDatabase().getOpenHelper().getWritableDatabase();
        // Room must have written back the identity hash it holds for this schema.
        try (Cursor c = db.query("SELECT identity_hash FROM room_master_table")) {
            assertTrue(c.moveToFirst());
            assertEquals("655a2431183d3b2d4e6a1a98fdba6539", c.getString(0));
        }

        // Replaces QRDBData with a two-column table and drops the identity again, so the check on
        // open runs against the wrong shape; the open is expected to throw IllegalStateException.
        db.execSQL("DROP TABLE QRDBData");
        db.execSQL("CREATE TABLE QRDBData (id INTEGER PRIMARY KEY, qrName TEXT)");
        db.execSQL("DROP TABLE room_master_table");
        app.getDatabase().close();
        DatabaseProvider.instance = null;
        assertThrows(IllegalStateException.class, () -> app.getDatabase().getOpenHelper().getWritableDatabase());
    }

    /**
     * A JSON round trip keeps the value, id and title, including an empty value and a null title.
     * A null list becomes the text "null", and null, empty or "null" input all decode to null.
     */
    @Test
    public void fieldListsSurviveJsonAndEmptyTextGivesNull() {
        FieldList list = new FieldList(new ArrayList<>(Arrays.asList(
            new FormField("Alice", 3001, "Name"), new FormField("", 3002, null))));
        FieldList back = JsonConverter.fromJson(JsonConverter.toJson(list));
        assertEquals(2, back.fields.size());
        assertEquals("Alice", back.fields.get(0).value);
        assertEquals(3001, back.fields.get(0).id);
        assertEquals("Name", back.fields.get(0).title);
        assertEquals("", back.fields.get(1).value);
        assertNull(back.fields.get(1).title);
        assertEquals("null", JsonConverter.toJson(null));
        assertNull(JsonConverter.fromJson(null));
        assertNull(JsonConverter.fromJson(""));
        assertNull(JsonConverter.fromJson("null"));
    }

    @Test
    public void historyGroupsRowsUnderOneHeaderPerDay() throws Exception {
        // Calendar.set leaves the milliseconds at their current value, so the times vary between
        // runs but their spacing is fixed: afternoon is five hours after morning on the same day,
        // and nextDay is 24 hours after morning.
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 4, 10, 0, 0);
        long morning = c.getTimeInMillis(), afternoon = morning + 5 * 3600_000L, nextDay = morning + 24 * 3600_000L;
        // The rows are inserted out of time order, so the newest-first listing cannot come from
        // insert order.
        offMain(() -> dao.insertAll(
            new QRDBData(10002, 0, "Text", fields("a", 2006), 2006, "", morning, morning),
            new QRDBData(10002, 0, "Text", fields("b", 2006), 2006, "", nextDay, nextDay),
            new QRDBData(10002, 0, "Contact", new FieldList(new ArrayList<>(Arrays.asList(new FormField("c", 3001, "Name"),
                new FormField("555", 3004, "Phone")))), 2001, "", afternoon, afternoon)));

        ArrayList<HistoryItem> history = loadHistory();
        // Five items: two headers and three entries. The newest day comes first, holding b; then
        // the earlier day, with the afternoon contact c before the morning text a.
        assertEquals(5, history.size());
        // Headers carry no dataText, and text entries end in a newline.
        int[] kinds = {4001, 4002, 4001, 4002, 4002};
        String[] texts = {null, "b\n", null, "c", "a\n"}; // a contact shows its name alone
        for (int i = 0; i < 5; i++) {
            assertEquals(kinds[i], history.get(i).type);
            assertEquals(texts[i], history.get(i).dataText);
        }
        // A header's text is the formatted day of the entries under it. The contact sits under the
        // morning header because both of its times fall on that day.
        assertEquals(day.format(nextDay), history.get(0).text);
        assertEquals(day.format(morning), history.get(2).text);
        assertEquals(day.format(morning), history.get(4).text);
    }
}
