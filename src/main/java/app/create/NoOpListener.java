/*
 * Dialog button callback that does nothing on click; it holds no state, so one shared INSTANCE is
 * kept.
 */
package app.create;

import android.content.DialogInterface;

/** Dismiss-only prompt callback block. */
public final class NoOpListener implements DialogInterface.OnClickListener {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultIndex = HistoryFragment.DEFAULT_INDEX;
    }
}
