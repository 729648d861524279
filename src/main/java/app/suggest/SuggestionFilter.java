/*
 * Runs suggestion queries through Android's Filter. performFiltering runs off the UI thread, asks
 * the adapter for up to 50 suggestion rows and wraps the cursor in FilterResults. publishResults
 * then swaps that cursor into the adapter on the UI thread. The source must be both a
 * SuggestionsAdapter and a BaseCursorAdapter, because the methods cast it to each type and a wrong
 * type throws ClassCastException.
 */
package app.suggest;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import java.util.Objects;

/**
 * Filter that queries suggestions through its source and publishes the resulting cursor.
 */
public class SuggestionFilter extends Filter {

    public SuggestionCursorSource source;

    /**
     * Supplies and receives the cursors handled by this filter.
     */
    public interface SuggestionCursorSource {}

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        SuggestionsAdapter adapter = (SuggestionsAdapter) source;
        Objects.requireNonNull(adapter);
        Cursor result = null;
        // A null constraint becomes an empty query string, so a cleared search still runs a query.
        String query = constraint != null ? constraint.toString() : "";
        // Only query while the search view is shown.
        if (adapter.searchView.getVisibility() == View.VISIBLE && adapter.searchView.getWindowVisibility() == View.VISIBLE) {
            try {
                result = adapter.getSearchManagerSuggestions(adapter.searchable, query, 50);
                if (result != null) {
                    result.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
            }
        }

        FilterResults results = new FilterResults();
        // count mirrors the cursor's row count, and values holds the cursor itself for
        // publishResults.
        if (result != null) {
            results.count = result.getCount();
            results.values = result;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = ((BaseCursorAdapter) source).cursor;
        // Null results keep the current cursor in place. A cursor identical to the current one is
        // not passed to changeCursor again.
        if (results.values != null && results.values != oldCursor) {
            ((SuggestionsAdapter) source).changeCursor((Cursor) results.values);
        }
    }

    public SuggestionFilter(SuggestionCursorSource cur) {
        source = cur;
    }

    @Override
    public CharSequence convertResultToString(Object query) {
        // Turning a chosen suggestion into text is left to the adapter's convertToString for that
        // cursor row.
        return ((SuggestionsAdapter) source).convertToString((Cursor) query);
    }

}
