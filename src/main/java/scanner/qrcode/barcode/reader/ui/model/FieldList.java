/*
 * Wraps a list of FormField so one object carries a code's fields; Java serialization of it also
 * needs every FormField to be Serializable.
 */
package scanner.qrcode.barcode.reader.ui.model;

import java.io.Serializable;
import java.util.ArrayList;
import model.FormField;

/**
 * The fields of one QR code, stored as JSON in the qrFields column and sent as the qr_data extra.
 */
public class FieldList implements Serializable {
    public ArrayList<FormField> fields;

    public FieldList(ArrayList<FormField> fields) {
        this.fields = fields;
    }
}
