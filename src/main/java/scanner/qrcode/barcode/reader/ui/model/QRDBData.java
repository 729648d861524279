/*
 * Carries one stored code through the app as a plain value object with public, mutable fields.
 * Being Serializable, it can go whole into an Intent or Bundle, which also needs FieldList and its
 * contents to serialize. The two long timestamps are set by the caller.
 */
package scanner.qrcode.barcode.reader.ui.model;

import java.io.Serializable;

/**
 * One row of the QRDBData table: a created (scanType 10001) or scanned (10002) QR code.
 */
public class QRDBData implements Serializable {
    public int scanType;
    public int id;
    public String qrName;
    public FieldList qrFields;
    public int qrType;
    public String qrImagePath;
    public long createDate;
    public long modifiedDate;

    public QRDBData(int scanType, int id, String qrName, FieldList qrFields, int qrType,
                    String qrImagePath, long createDate, long modifiedDate) {
        this.scanType = scanType;
        this.id = id;
        this.qrName = qrName;
        this.qrFields = qrFields;
        this.qrType = qrType;
        this.qrImagePath = qrImagePath;
        this.createDate = createDate;
        this.modifiedDate = modifiedDate;
    }
}
