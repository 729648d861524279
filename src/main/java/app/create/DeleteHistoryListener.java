package app.create;

import android.app.Application;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import model.QRDBData;
import scanner.qrcode.barcode.reader.R;

/** Delete prompt callback block. */
public final class DeleteHistoryListener implements DialogInterface.OnClickListener {
    public final HistoryFragment owner;
    public final QRDBData qrDbData;
    public final Application application;
    public final int position;

    /**
     * position is fixed when the listener is built and is used unchanged on click.
     */
    public DeleteHistoryListener(HistoryFragment owner, QRDBData qrDbData, Application application, int position) {
        this.owner = owner;
        this.qrDbData = qrDbData;
        this.application = application;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HistoryFragment owner = this.owner;
        QRDBData qrDbData = this.qrDbData;
        Application application = this.application;
        int position = this.position;
        int defaultIndex = HistoryFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(qrDbData, "$qrDbData");
        Intrinsics.checkNotNullParameter(application, "$application");
        // The row is deleted before the list adapter is told; with no adapter, only the deletion
        // happens.
        owner.getQRManager().deleteRow(qrDbData, application);
        RecyclerView.e_2 adapter = ((RecyclerView) owner._$_findCachedViewById(R.id.historyList)).getAdapter();
        if (adapter != null) {
            adapter.a.c(position, 1);
        }
    }
}
