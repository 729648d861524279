/*
 * One click listener serves both adapters, with kind picking the owner type and the callback.
 * Kinds 0 to 2 come from the HistoryAdapter constructor and pass the position with an action code.
 * The two-argument constructor fixes kind 3, which falls to the default branch and passes only the
 * position.
 */
package scanner.ui.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Stored as Object and cast back in each branch, so kind and owner type must match the
     * constructor that set them.
     */
    public final Object owner;
    public final int position;

    /**
     * kind must be 0, 1 or 2 here. Any other value reaches the default branch, where the
     * SettingsAdapter cast throws ClassCastException.
     */
    public SettingsClickListener(HistoryAdapter owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    public SettingsClickListener(SettingsAdapter owner, int position) {
        this.kind = 3;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                HistoryAdapter historyAdapter = (HistoryAdapter) owner;
                int index = position;
                Intrinsics.checkNotNullParameter(historyAdapter, "this$0");
                historyAdapter.listener.invoke(index, 5003);
                return;
            }
            case 1: {
                HistoryAdapter historyAdapter = (HistoryAdapter) owner;
                int index = position;
                Intrinsics.checkNotNullParameter(historyAdapter, "this$0");
                historyAdapter.listener.invoke(index, 5001);
                return;
            }
            case 2: {
                HistoryAdapter historyAdapter = (HistoryAdapter) owner;
                int index = position;
                Intrinsics.checkNotNullParameter(historyAdapter, "this$0");
                historyAdapter.listener.invoke(index, 5002);
                return;
            }
            default: {
                SettingsAdapter settingsAdapter = (SettingsAdapter) owner;
                int index = position;
                Intrinsics.checkNotNullParameter(settingsAdapter, "this$0");
                settingsAdapter.listener.invoke(index);
                return;
            }
        }
    }
}
