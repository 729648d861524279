/*
 * Abstract base holding one public, mutable cursor field for subclasses to manage.
 */
package app.suggest;

import android.database.Cursor;

/**
 * An adapter over a cursor: {@link #cursor} is the one currently shown, or null.
 */
public abstract class BaseCursorAdapter {

    public Cursor cursor;
}
