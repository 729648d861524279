package db.impl;

import android.database.Cursor;

import b1.j_2;
import b1.p_2;
import b1.r_2;
import b1.t_2;

import f1.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import o9.FieldList;
import o9.QRDBData;

/**
 * Binds QRDBData rows to SQL. Every write brackets its work with database calls, and j() always
 * runs in finally.
 */
public final class ScanDaoImpl implements ScanDao {
  public final p_2 database;

  public final j_2<QRDBData> insertAdapter;

  public final t_2 updateAdapter;

  public final t_2 deleteAdapter;

  public ScanDaoImpl(p_2 database) {
    this.database = database;
    this.insertAdapter = new j_2(database) {
      @Override
      public String c() {
        // Placeholder order must match the bind indexes 1 to 8 in e(). An id of 0 is bound as
        // NULL, so 0 never reaches the id column.
        return "INSERT OR REPLACE INTO `QRDBData` (`scanType`,`id`,`qrName`,`qrFields`,`qrType`,`qrImagePath`,`createDate`,`modifiedDate`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void e(e_2 stmt, Object item) {
        final QRDBData value = (QRDBData) item;
        stmt.q(1, value.scanType);
        stmt.q(2, value.id);
        if (value.qrName == null) {
          stmt.E(3);
        } else {
          stmt.o(3, value.qrName);
        }
        // toJson never returns null, so column 4 is always bound as text.
        final String _tmp = JsonConverter.toJson(value.qrFields);
        if (_tmp == null) {
          stmt.E(4);
        } else {
          stmt.o(4, _tmp);
        }
        stmt.q(5, value.qrType);
        if (value.qrImagePath == null) {
          stmt.E(6);
        } else {
          stmt.o(6, value.qrImagePath);
        }
        stmt.q(7, value.createDate);
        stmt.q(8, value.modifiedDate);
      }
    };
    this.updateAdapter = new t_2(database) {
      @Override
      public String c() {
        return "Update QRDBData SET modifiedDate = ?, qrFields = ? where id = ?";
      }
    };
    this.deleteAdapter = new t_2(database) {
      @Override
      public String c() {
        return "DELETE FROM QRDBData WHERE id = ?";
      }
    };
  }

  @Override
  public Long[] insertAll(final QRDBData... qrData) {
    database.b();
    database.a();
    database.i();
    try {
      final Long[] _result;
      final e_2 _stmt = insertAdapter.a();
      try {
        // One slot per entity in input order; an empty argument list returns an empty array.
        _result = new Long[qrData.length];
        int _index = 0;
        for (QRDBData _entity : qrData) {
          insertAdapter.e(_stmt, _entity);
          _result[_index] = _stmt.K();
          _index++;
        }
      } finally {
        // The statement is handed back even if binding or inserting a row throws.
        insertAdapter.d(_stmt);
      }
      // Reached only after every row was bound and executed.
      database.m();
      return _result;
    } finally {
      database.j();
    }
  }

  @Override
  public List<QRDBData> getAll() {
    final String _sql = "Select * from QRDBData order by createDate desc";
    // take a pooled query when one is free, else create one
    r_2 _statement = null;
    // ceilingEntry(0) accepts any entry with a non-negative key. It is removed under the lock, so
    // two callers never take the same statement.
    final TreeMap<Integer, r_2> _pool = r_2.u;
    synchronized (_pool) {
      final Map.Entry<Integer, r_2> _entry = _pool.ceilingEntry(0);
      if (_entry != null) {
        _pool.remove(_entry.getKey());
        _statement = _entry.getValue();
        _statement.m = _sql;
        _statement.t = 0;
      }
    }
    // A new statement is built only when the pool had none.
    if (_statement == null) {
      _statement = new r_2(0);
      _statement.m = _sql;
      _statement.t = 0;
    }
    database.b();
    final Cursor _cursor = database.l(_statement, null);
    try {
      final int _cursorIndexOfScanType = d1.b_2.a(_cursor, "scanType");
      final int _cursorIndexOfId = d1.b_2.a(_cursor, "id");
      final int _cursorIndexOfQrName = d1.b_2.a(_cursor, "qrName");
      final int _cursorIndexOfQrFields = d1.b_2.a(_cursor, "qrFields");
      final int _cursorIndexOfQrType = d1.b_2.a(_cursor, "qrType");
      final int _cursorIndexOfQrImagePath = d1.b_2.a(_cursor, "qrImagePath");
      final int _cursorIndexOfCreateDate = d1.b_2.a(_cursor, "createDate");
      final int _cursorIndexOfModifiedDate = d1.b_2.a(_cursor, "modifiedDate");
      // Sized from the row count. Rows arrive newest createDate first.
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
        // A NULL column passes null, and fromJson returns null for it.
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
        _item = new QRDBData(_tmpScanType,_tmpId,_tmpQrName,_tmpQrFields,_tmpQrType,_tmpQrImagePath,_tmpCreateDate,_tmpModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both run even when mapping a row throws; the cursor is closed first.
      _statement.a();
    }
  }

  @Override
  public void updateScan(final FieldList fieldList, final long updatedDate, final int scanId) {
    database.b();
    final e_2 _stmt = updateAdapter.a();
    // Bind order must follow the placeholders: modifiedDate is 1, qrFields is 2, and id is 3.
    int _argIndex = 1;
    _stmt.q(_argIndex, updatedDate);
    _argIndex = 2;
    final String _tmp = JsonConverter.toJson(fieldList);
    if (_tmp == null) {
      _stmt.E(_argIndex);
    } else {
      _stmt.o(_argIndex, _tmp);
    }
    _argIndex = 3;
    _stmt.q(_argIndex, scanId);
    database.a();
    database.i();
    try {
      _stmt.x();
      // Skipped if executing the update throws; j() still runs.
      database.m();
    } finally {
      database.j();
      // release the shared statement
      if (_stmt == updateAdapter.c) {
        updateAdapter.a.set(false);
      }
    }
  }

  @Override
  public void deleteById(final int scanId) {
    database.b();
    final e_2 _stmt = deleteAdapter.a();
    int _argIndex = 1;
    // The single placeholder is the id to delete.
    _stmt.q(_argIndex, scanId);
    database.a();
    database.i();
    try {
      _stmt.x();
      database.m();
    } finally {
      database.j();
      // release the shared statement
      if (_stmt == deleteAdapter.c) {
        deleteAdapter.a.set(false);
      }
    }
  }
}
