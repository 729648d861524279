/*
 * Forwards a dialog button press to the QRScannerActivity given at construction, which then opens
 * the app settings. The dialog and the button id are ignored, so every button wired to this
 * listener behaves the same.
 */
package app.options;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import scanner.qrcode.barcode.reader.ui.activity.QRScannerActivity;

/**
 * Dialog button listener that opens the app settings from {@link QRScannerActivity}.
 */
public final class ScanCloseListener implements DialogInterface.OnClickListener {

    public final QRScannerActivity activity;

    public ScanCloseListener(QRScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unused")
    public final void onClick(DialogInterface dialog, int id) {
        QRScannerActivity activity = this.activity;
        int i = QRScannerActivity.DEFAULT_FLAGS;
        // A null activity makes this check throw, so the listener must be built with a non-null
        // activity.
        Intrinsics.checkParameterIsNotNull(activity, "this$0");
        activity.openAppSettings();
    }

}
