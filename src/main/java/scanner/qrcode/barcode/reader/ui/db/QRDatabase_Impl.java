package scanner.qrcode.barcode.reader.ui.db;

import android.content.Context;
import android.database.Cursor;

import androidx.room.InvalidationTracker;

import db.impl.ScanDao;
import db.impl.ScanDaoImpl;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class QRDatabase_Impl extends QRDatabase {
    /**
     * Volatile so that the unlocked null check in getQrDao sees a DAO fully published by another
     * thread.
     */
    public volatile ScanDao qrDao;

    @Override // room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 4 is the schema version; the two hash strings after the delegate are the identity
        // hash and the legacy hash that RoomOpenHelper checks against the stored identity when
        // opening.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Types, NOT NULL flags and the primary key here must match the expected columns
                // in onValidateSchema, or a freshly created file fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `QRDBData` (`scanType` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `qrName` TEXT NOT NULL, `qrFields` TEXT NOT NULL, `qrType` INTEGER NOT NULL, `qrImagePath` TEXT NOT NULL, `createDate` INTEGER NOT NULL, `modifiedDate` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id 42 plus INSERT OR REPLACE keep exactly one identity row, even
                // when the tables are created again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '655a2431183d3b2d4e6a1a98fdba6539')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the data table is dropped; the identity row in room_master_table is
                // replaced when createAllTables runs again.
                db.execSQL("DROP TABLE IF EXISTS `QRDBData`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored on the database before the invalidation tracker is set
                // up on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            // Compares the schema expected for QRDBData with the table found in the database.
            @Override // room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each expected column records name, SQL type, NOT NULL, its position in the
                // primary key (0 when not part of it), no default, and a created-from value of 1,
                // where columns read back from the file use 2.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(8);
                columns.put("scanType", new TableInfo.Column("scanType", "INTEGER", true, 0, null, 1));
                // id is the only key column, so its primary-key position is 1.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("qrName", new TableInfo.Column("qrName", "TEXT", true, 0, null, 1));
                columns.put("qrFields", new TableInfo.Column("qrFields", "TEXT", true, 0, null, 1));
                columns.put("qrType", new TableInfo.Column("qrType", "INTEGER", true, 0, null, 1));
                columns.put("qrImagePath", new TableInfo.Column("qrImagePath", "TEXT", true, 0, null, 1));
                columns.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
                columns.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                // The expected table has no foreign keys and no indices, so any that are found in
                // the file make the comparison fail.
                TableInfo expected = new TableInfo("QRDBData", columns, foreignKeys, indices);

                // table_info yields one row per column, each stored under its name, so column
                // order in the file does not matter.
                Cursor columnCursor = db.query("PRAGMA table_info(`QRDBData`)");
                HashMap<String, TableInfo.Column> foundColumns = new HashMap<>();
                try {
                    if (columnCursor.getColumnCount() > 0) {
                        int nameIndex = columnCursor.getColumnIndex("name");
                        int typeIndex = columnCursor.getColumnIndex("type");
                        int notNullIndex = columnCursor.getColumnIndex("notnull");
                        int primaryKeyIndex = columnCursor.getColumnIndex("pk");
                        int defaultValueIndex = columnCursor.getColumnIndex("dflt_value");
                        while (columnCursor.moveToNext()) {
                            String name = columnCursor.getString(nameIndex);
                            String type = columnCursor.getString(typeIndex);
                            // notnull comes back as 0 or 1.
                            boolean notNull = columnCursor.getInt(notNullIndex) != 0;
                            int primaryKeyPosition = columnCursor.getInt(primaryKeyIndex);
                            String defaultValue = columnCursor.getString(defaultValueIndex);
                            foundColumns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                        }
                    }
                } finally {
                    // Closing in finally releases the cursor even when reading a row throws.
                    columnCursor.close();
                }

                HashSet<TableInfo.ForeignKey> foundForeignKeys = new HashSet<>();
                Cursor foreignKeyCursor = db.query("PRAGMA foreign_key_list(`QRDBData`)");
                try {
                    int idIndex = foreignKeyCursor.getColumnIndex("id");
                    int sequenceIndex = foreignKeyCursor.getColumnIndex("seq");
                    int tableIndex = foreignKeyCursor.getColumnIndex("table");
                    int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
                    int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
                    // The from/to column pairs, each tagged with its key id, are gathered once and
                    // then grouped per key below.
                    List<TableInfo.ForeignKeyWithSequence> mappings = SchemaReader.readForeignKeyFieldMappings(foreignKeyCursor);
                    int count = foreignKeyCursor.getCount();
                    for (int position = 0; position < count; position++) {
                        foreignKeyCursor.moveToPosition(position);
                        // A multi-column key spans several rows with seq 0, 1 and so on, so acting
                        // only on seq 0 builds each key once. Example: a key with id 2 over two
                        // columns has rows with seq 0 and 1; only the first adds a ForeignKey, and
                        // it collects both pairs whose id is 2.
                        if (foreignKeyCursor.getInt(sequenceIndex) == 0) {
                            int id = foreignKeyCursor.getInt(idIndex);
                            ArrayList<String> columnNames = new ArrayList<>();
                            ArrayList<String> referenceColumnNames = new ArrayList<>();
                            for (TableInfo.ForeignKeyWithSequence mapping : mappings) {
                                if (mapping.getId() == id) {
                                    columnNames.add(mapping.getFrom());
                                    referenceColumnNames.add(mapping.getTo());
                                }
                            }
                            foundForeignKeys.add(new TableInfo.ForeignKey(foreignKeyCursor.getString(tableIndex),
                                    foreignKeyCursor.getString(onDeleteIndex), foreignKeyCursor.getString(onUpdateIndex),
                                    columnNames, referenceColumnNames));
                        }
                    }
                } finally {
                    foreignKeyCursor.close();
                }

                // Indices stay null when the pragma lacks a column or an index cannot be read.
                Cursor indexCursor = db.query("PRAGMA index_list(`QRDBData`)");
                HashSet<TableInfo.Index> foundIndices = null;
                try {
                    int nameIndex = indexCursor.getColumnIndex("name");
                    int originIndex = indexCursor.getColumnIndex("origin");
                    int uniqueIndex = indexCursor.getColumnIndex("unique");
                    if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                        HashSet<TableInfo.Index> readIndices = new HashSet<>();
                        boolean complete = true;
                        while (indexCursor.moveToNext()) {
                            // Only indices made by CREATE INDEX (origin c) are compared; those
                            // that SQLite creates for a primary key or a UNIQUE constraint are
                            // skipped.
                            if (!"c".equals(indexCursor.getString(originIndex))) {
                                continue;
                            }
                            TableInfo.Index index = SchemaReader.readIndex(db, indexCursor.getString(nameIndex),
                                    indexCursor.getInt(uniqueIndex) == 1);
                            // One unreadable index discards the whole set, leaving foundIndices
                            // null rather than partial.
                            if (index == null) {
                                complete = false;
                                break;
                            }
                            readIndices.add(index);
                        }
                        if (complete) {
                            foundIndices = readIndices;
                        }
                    }
                } finally {
                    indexCursor.close();
                }

                TableInfo found = new TableInfo("QRDBData", foundColumns, foundForeignKeys, foundIndices);
                // A mismatch returns false together with the entity class name and both
                // descriptions, which Room reports when it opens the database.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "QRDBData(scanner.qrcode.barcode.reader.ui.model.QRDBData).\n Expected:\n" + expected
                            + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "655a2431183d3b2d4e6a1a98fdba6539", "00141986fb8d205d1a50633bcb6e9c0a");
        Context context = config.context;
        String name = config.name;
        if (context != null) {
            FrameworkSQLiteOpenHelperFactory factory = (FrameworkSQLiteOpenHelperFactory) config.sqliteOpenHelperFactory;
            // The last argument, false, keeps the file in the normal databases directory rather
            // than the no-backup one.
            return new FrameworkSQLiteOpenHelper(context, name, callback, false);
        }
        // A null context stops database creation here, before any file is opened.
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override // room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list: this database declares no automatic migrations.
        return Arrays.asList(new Migration[0]);
    }

    @Override // room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap result = new HashMap();
        // ScanDao is registered with an empty list, so it requires no type converters.
        result.put(ScanDao.class, Collections.emptyList());
        return result;
    }

    @Override // scanner.qrcode.barcode.reader.ui.db.QRDatabase
    public ScanDao getQrDao() {
        ScanDao scanDao;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from each building one.
        if (this.qrDao != null) {
            return this.qrDao;
        }
        synchronized (this) {
            if (this.qrDao == null) {
                this.qrDao = new ScanDaoImpl(this);
            }
            scanDao = this.qrDao;
        }
        return scanDao;
    }

    @Override // room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only QRDBData is observed, with no shadow tables or views mapped onto it.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "QRDBData");
    }

    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread unless main-thread queries were allowed, since the
        // delete, checkpoint and VACUUM all block on disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `QRDBData`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction has ended, a full WAL checkpoint moves pending pages into the
            // main file so that VACUUM can shrink it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
