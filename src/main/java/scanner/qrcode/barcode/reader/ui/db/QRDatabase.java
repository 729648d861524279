/*
 * Room database type whose one abstract accessor yields the ScanDao.
 */
package scanner.qrcode.barcode.reader.ui.db;

import db.impl.ScanDao;

import androidx.room.RoomDatabase;

public abstract class QRDatabase extends RoomDatabase {
    public abstract ScanDao getQrDao();
}
