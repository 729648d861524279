/*
 * Rebuilds the fragment's list setup on every new history list it observes. The list view is
 * looked up by id each time and gets a fresh layout manager and adapter for that list.
 */
package observer;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.create.HistoryFragment;
import app.create.HistoryItemActionHandler;

import scanner.model.HistoryItem;
import scanner.qrcode.barcode.reader.R;
import scanner.ui.adapter.HistoryAdapter;

/**
 * Shows the loaded history: the list gets a vertical layout and an adapter over the loaded items,
 * whose row, share and delete taps go to a HistoryItemActionHandler over the same list.
 */
public final class HistoryObserver implements Observer<ArrayList<HistoryItem>> {
    public final HistoryFragment fragment;

    public HistoryObserver(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ArrayList<HistoryItem> list) {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // has to run while the fragment is attached.
        RecyclerView historyList = (RecyclerView) fragment.findCachedView(R.id.historyList);
        historyList.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
        // The adapter and the action handler share the same list object, so both see the same
        // items.
        historyList.setAdapter(new HistoryAdapter(list, new HistoryItemActionHandler(fragment, list)));
    }
}
