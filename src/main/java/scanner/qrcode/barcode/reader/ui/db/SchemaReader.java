package scanner.qrcode.barcode.reader.ui.db;

import android.database.Cursor;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * Reads foreign keys and indices from SQLite's pragmas for the schema check in QRDatabase_Impl,
 * as Room's own TableInfo reader does (those helpers are private in Room).
 */
final class SchemaReader {
    private SchemaReader() {
    }

    /** The rows of PRAGMA foreign_key_list, sorted by key id, then by position in the key. */
    static List<TableInfo.ForeignKeyWithSequence> readForeignKeyFieldMappings(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("id");
        int sequenceIndex = cursor.getColumnIndex("seq");
        int fromIndex = cursor.getColumnIndex("from");
        int toIndex = cursor.getColumnIndex("to");
        List<TableInfo.ForeignKeyWithSequence> result = new ArrayList<>();
        // Reading starts from the cursor's current position, so the cursor must not already be
        // past its first row when passed in.
        while (cursor.moveToNext()) {
            result.add(new TableInfo.ForeignKeyWithSequence(cursor.getInt(idIndex),
                    cursor.getInt(sequenceIndex), cursor.getString(fromIndex), cursor.getString(toIndex)));
        }
        // Sorting groups the columns of each multi-column key together; rows with (id, seq) of
        // (1,0), (0,1), (0,0) come out as (0,0), (0,1), (1,0).
        Collections.sort(result);
        return result;
    }

    /** One index from PRAGMA index_xinfo, or null when the pragma lacks a needed column. */
    static TableInfo.Index readIndex(SupportSQLiteDatabase db, String name, boolean unique) {
        // Backticks quote the index name as an SQLite identifier, so a name with spaces or a
        // keyword still parses.
        Cursor cursor = db.query("PRAGMA index_xinfo(`" + name + "`)");
        try {
            int seqnoIndex = cursor.getColumnIndex("seqno");
            int cidIndex = cursor.getColumnIndex("cid");
            int nameIndex = cursor.getColumnIndex("name");
            int descIndex = cursor.getColumnIndex("desc");
            // getColumnIndex returns -1 for an absent column; any such column makes the method
            // give up with null rather than read at index -1.
            if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                return null;
            }
            // Both TreeMaps are keyed by seqno, so column names and sort orders come out in key
            // order and stay paired, whatever order the rows arrive in.
            TreeMap<Integer, String> columns = new TreeMap<>();
            TreeMap<Integer, String> orders = new TreeMap<>();
            while (cursor.moveToNext()) {
                // cid -1 is the rowid that SQLite adds to every index
                if (cursor.getInt(cidIndex) < 0) {
                    continue;
                }
                int seqno = cursor.getInt(seqnoIndex);
                columns.put(seqno, cursor.getString(nameIndex));
                // A positive desc marks a descending key column; anything else counts as
                // ascending.
                orders.put(seqno, cursor.getInt(descIndex) > 0 ? "DESC" : "ASC");
            }
            return new TableInfo.Index(name, unique, new ArrayList<>(columns.values()),
                    new ArrayList<>(orders.values()));
        } finally {
            // Runs on the null return and on normal exit alike, so the cursor never stays open.
            cursor.close();
        }
    }
}
