/*
 * Builds a suggestion content URI from a SearchableInfo and queries it through the search view's
 * ContentResolver. changeCursor keeps one cursor at a time and closes the one it replaces.
 * convertToString turns a row into query text, trying the query column first, then intent data,
 * then text 1, as the searchable's flags allow.
 */
package app.suggest;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.appcompat.widget.SearchView;

/**
 * The search view's suggestions: queries the searchable's suggestion provider and holds the
 * resulting cursor.
 */
public class SuggestionsAdapter extends BaseCursorAdapter implements SuggestionFilter.SuggestionCursorSource {

    /** The search view the suggestions belong to. */
    public final SearchView searchView;
    /** What is searched and where its suggestions come from. */
    public final SearchableInfo searchable;

    public SuggestionsAdapter(SearchView searchView, SearchableInfo searchable) {
        this.searchView = searchView;
        this.searchable = searchable;
    }

    /**
     * Queries the searchable's suggestion provider for up to {@code limit} rows (no limit when
     * not positive); null when the searchable has no suggestion authority.
     */
    public Cursor getSearchManagerSuggestions(SearchableInfo searchable, String query, int limit) {
        // With no searchable or no authority there is no provider to ask, so the result is null
        // rather than an empty cursor.
        if (searchable == null) {
            return null;
        }
        String authority = searchable.getSuggestAuthority();
        if (authority == null) {
            return null;
        }
        Uri.Builder uriBuilder = new Uri.Builder().scheme("content").authority(authority).query("").fragment("");
        // The optional suggest path comes before the SUGGEST_URI_PATH_QUERY segment, and it is
        // appended already encoded, so it is used as written.
        String contentPath = searchable.getSuggestPath();
        if (contentPath != null) {
            uriBuilder.appendEncodedPath(contentPath);
        }
        uriBuilder.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        // With a selection the query is its argument, otherwise the last path segment.
        String selection = searchable.getSuggestSelection();
        String[] selArgs = null;
        if (selection != null) {
            selArgs = new String[] {query};
        } else {
            uriBuilder.appendPath(query);
        }
        // For example, a limit of 50 adds limit=50 to the query; 0 or a negative limit adds
        // nothing.
        if (limit > 0) {
            uriBuilder.appendQueryParameter("limit", String.valueOf(limit));
        }
        // Projection and sort order are null, leaving both to the provider; ContentResolver.query
        // can itself return null.
        return searchView.getContext().getContentResolver().query(uriBuilder.build(), null, selection, selArgs, null);
    }

    /** Shows a new cursor and closes the old one. */
    public void changeCursor(Cursor newCursor) {
        Cursor old = cursor;
        // The same cursor again: return early so it is not closed while it is still shown.
        if (newCursor == old) {
            return;
        }
        cursor = newCursor;
        if (old != null) {
            // Closed only after cursor already points to the new one.
            old.close();
        }
    }

    /** The text a suggestion row puts into the query field, or null. */
    public CharSequence convertToString(Cursor row) {
        if (row == null) {
            return null;
        }
        // The query column wins whenever it exists and is non-null, whatever the rewrite flags
        // say.
        String text = column(row, SearchManager.SUGGEST_COLUMN_QUERY);
        if (text != null) {
            return text;
        }
        // Intent data is tried only when the searchable allows rewriting the query from data.
        if (searchable.shouldRewriteQueryFromData()) {
            text = column(row, SearchManager.SUGGEST_COLUMN_INTENT_DATA);
            if (text != null) {
                return text;
            }
        }
        if (searchable.shouldRewriteQueryFromText()) {
            // The last fallback, which is still null when the column is missing or holds null.
            return column(row, SearchManager.SUGGEST_COLUMN_TEXT_1);
        }
        return null;
    }

    private static String column(Cursor row, String name) {
        int index = row.getColumnIndex(name);
        // getColumnIndex returns -1 for a missing column, which becomes null here instead of a
        // read that throws.
        return index < 0 ? null : row.getString(index);
    }
}
