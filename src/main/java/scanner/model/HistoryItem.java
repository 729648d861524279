/*
 * Carries everything one history row needs in public, mutable fields. A header row and a code row
 * share this one shape, and type tells them apart. Which fields a header leaves empty is up to the
 * code that builds it.
 */
package scanner.model;

import scanner.qrcode.barcode.reader.ui.model.QRDBData;

/**
 * One row of the history list: a day header (type 4001) or a saved code (type 4002).
 */
public class HistoryItem {
    public int type;
    public String text;
    public String modifiedDate;
    public String typeText;
    public Integer qrType;
    public String dataText;
    public String imagePath;
    public QRDBData qrData;

    public HistoryItem(int type, String text, String modifiedDate, String typeText, Integer qrType,
                       String dataText, String imagePath, QRDBData qrData) {
        this.type = type;
        this.text = text;
        this.modifiedDate = modifiedDate;
        this.typeText = typeText;
        this.qrType = qrType;
        this.dataText = dataText;
        this.imagePath = imagePath;
        this.qrData = qrData;
    }
}
