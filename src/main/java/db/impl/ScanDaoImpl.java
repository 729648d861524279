/*
 * Implements ScanDao on a RoomDatabase with hand-written SQL against the QRDBData table. FieldList
 * values pass through JsonConverter as JSON text in both directions. The constructor builds one
 * insertion adapter and two shared statements, and each call binds them afresh and runs them
 * inside a transaction. getAll reads every column by name, orders rows with the newest createDate
 * first, and rebuilds each row with the eight-argument QRDBData constructor.
 */
package db.impl;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import scanner.qrcode.barcode.reader.ui.model.FieldList;
import scanner.qrcode.barcode.reader.ui.model.QRDBData;

/**
 * Binds QRDBData rows to SQL. Every write brackets its work with database calls, and endTransaction() always
 * runs in finally.
 */
public final class ScanDaoImpl implements ScanDao {
  /**
   * The caller supplies this database, and all three adapters are built from it.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<QRDBData> insertAdapter;

  public final SharedSQLiteStatement updateAdapter;

  public final SharedSQLiteStatement deleteAdapter;

  public ScanDaoImpl(RoomDatabase database) {
    this.database = database;
    // INSERT OR REPLACE makes a row whose id already exists overwrite the stored row instead of
    // failing.
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // Placeholder order must match the bind indexes 1 to 8 in bind(). An id of 0 is bound as
        // NULL, so 0 never reaches the id column.
        return "INSERT OR REPLACE INTO `QRDBData` (`scanType`,`id`,`qrName`,`qrFields`,`qrType`,`qrImagePath`,`createDate`,`modifiedDate`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object item) {
        // The adapter is used as a raw type, so each item arrives as Object and is cast back here.
        final QRDBData value = (QRDBData) item;
        stmt.bindLong(1, value.scanType);
        stmt.bindLong(2, value.id);
        if (value.qrName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.qrName);
        }
        // A null qrFields is stored as the text null, which fromJson later reads back as null, so
        // the value survives the round trip.
        final String _tmp = JsonConverter.toJson(value.qrFields);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.qrType);
        if (value.qrImagePath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.qrImagePath);
        }
        // Both dates are stored as the long values given, with no conversion.
        stmt.bindLong(7, value.createDate);
        stmt.bindLong(8, value.modifiedDate);
      }
    };
    this.updateAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The placeholders are modifiedDate, qrFields and id in that order, matching bind indexes
        // 1, 2 and 3 in updateScan.
        return "Update QRDBData SET modifiedDate = ?, qrFields = ? where id = ?";
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM QRDBData WHERE id = ?";
      }
    };
  }

  @Override
  public Long[] insertAll(final QRDBData... qrData) {
    database.assertNotSuspendingTransaction();
    // This throws when called on the main thread unless the database permits main-thread queries,
    // and the check happens before any transaction opens.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // One slot per entity in input order; an empty argument list returns an empty array. The
      // statement is handed back even if binding or inserting a row throws.
      final Long[] _result = insertAdapter.insertAndReturnIdsArrayBox(qrData);
      // This line is reached only if every row was inserted. For example, if the second of three
      // rows fails, none of the three is kept, because endTransaction() then rolls back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<QRDBData> getAll() {
    final String _sql = "Select * from QRDBData order by createDate desc";
    // take a pooled query when one is free, else create one; two callers never take the same one
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement, null);
    try {
      // Column indexes are looked up once by name before the loop, and a missing column throws
      // before any row is read.
      final int _cursorIndexOfScanType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "scanType");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQrName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "qrName");
      final int _cursorIndexOfQrFields = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "qrFields");
      final int _cursorIndexOfQrType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "qrType");
      final int _cursorIndexOfQrImagePath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "qrImagePath");
      final int _cursorIndexOfCreateDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfModifiedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      // The row count sizes the list up front.
      final List<QRDBData> _result = new ArrayList<QRDBData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QRDBData _item;
        final int _tmpScanType;
        _tmpScanType = _cursor.getInt(_cursorIndexOfScanType);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpQrName;
        if (_cursor.isNull(_cursorIndexOfQrName)) {
          _tmpQrName = null;
        } else {
          _tmpQrName = _cursor.getString(_cursorIndexOfQrName);
        }
        final FieldList _tmpQrFields;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfQrFields)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfQrFields);
        }
        // Each row's qrFields is parsed here. Malformed text throws and aborts the whole list, but
        // the cursor is still closed in finally.
        _tmpQrFields = JsonConverter.fromJson(_tmp);
        final int _tmpQrType;
        _tmpQrType = _cursor.getInt(_cursorIndexOfQrType);
        final String _tmpQrImagePath;
        if (_cursor.isNull(_cursorIndexOfQrImagePath)) {
          _tmpQrImagePath = null;
        } else {
          _tmpQrImagePath = _cursor.getString(_cursorIndexOfQrImagePath);
        }
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        final long _tmpModifiedDate;
        _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
        // The argument order must match the constructor's parameters: scanType, id, qrName,
        // qrFields, qrType, qrImagePath, createDate, modifiedDate.
        _item = new QRDBData(_tmpScanType,_tmpId,_tmpQrName,_tmpQrFields,_tmpQrType,_tmpQrImagePath,_tmpCreateDate,_tmpModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to the pool only after the cursor reading it is closed.
      _statement.release();
    }
  }

  @Override
  public void updateScan(final FieldList fieldList, final long updatedDate, final int scanId) {
    database.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction begins, and failures after this point
    // still reach release() in finally.
    final SupportSQLiteStatement _stmt = updateAdapter.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, updatedDate);
    _argIndex = 2;
    final String _tmp = JsonConverter.toJson(fieldList);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, scanId);
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The affected-row count is discarded, so an id with no matching row updates nothing and
      // raises no error.
      _stmt.executeUpdateDelete();
      // Skipped if executing the update throws; endTransaction() still runs.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // release the shared statement
      updateAdapter.release(_stmt);
    }
  }

  @Override
  public void deleteById(final int scanId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, scanId);
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Deleting an id that does not exist removes nothing and does not throw.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // endTransaction() comes before release(), so the statement is handed back only after its
      // work is committed or rolled back.
      database.endTransaction();
      // release the shared statement
      deleteAdapter.release(_stmt);
    }
  }
}
