/*
 * Data-access contract for stored QRDBData scans, keyed by an int id, whose FieldList content can
 * be updated in place.
 */
package db.impl;

import java.util.List;

import scanner.qrcode.barcode.reader.ui.model.FieldList;
import scanner.qrcode.barcode.reader.ui.model.QRDBData;

public interface ScanDao {
    Long[] insertAll(QRDBData... qrData);

    List<QRDBData> getAll();

    void deleteById(int scanId);

    void updateScan(FieldList fieldList, long updatedDate, int scanId);
}
