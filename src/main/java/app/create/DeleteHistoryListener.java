package app.create;

import android.app.Application;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import scanner.qrcode.barcode.reader.ui.model.QRDBData;
import scanner.qrcode.barcode.reader.R;
import scanner.ui.adapter.HistoryAdapter;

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
        // The row leaves the adapter's list too, and every row is bound again, so the positions
        // that later rows' click listeners hold shift with it.
        owner.getQRManager().deleteRow(qrDbData, application);
        RecyclerView.Adapter adapter = ((RecyclerView) owner.findCachedView(R.id.historyList)).getAdapter();
        if (adapter != null) {
            ((HistoryAdapter) adapter).items.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
