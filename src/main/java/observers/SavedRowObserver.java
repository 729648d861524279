/*
 * Passes a saved row back to CreateQrFragment: onChanged writes it into the fragment's public
 * qrDbData field, then calls startDetailActivity with the fragment's typeCode and pendingText and
 * the row's fields.
 */
package observers;

import androidx.lifecycle.Observer;

import app.create.CreateQrFragment;
import scanner.qrcode.barcode.reader.ui.model.QRDBData;

/**
 * Receives the row a first save stored: keeps it on the fragment, so a later Done updates that row,
 * and opens the detail screen for it.
 */
public final class SavedRowObserver implements Observer<QRDBData> {
    public final CreateQrFragment fragment;

    public SavedRowObserver(CreateQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(QRDBData row) {
        fragment.qrDbData = row;
        // row is dereferenced for qrFields, so a null value would throw NullPointerException.
        fragment.startDetailActivity(fragment.typeCode, fragment.pendingText, row.qrFields);
    }
}
