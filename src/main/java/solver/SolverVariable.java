/*
 * Tracks one variable's id, a use count and a list of rows, which ArrayLinkedVariables updates as
 * entries come and go. addToRow keeps the list free of duplicates, while x is counted on its own.
 */
package solver;

import java.util.ArrayList;

/**
 * A solver variable: its id {@link #n}, how many rows use it {@link #x}, and those rows.
 */
public class SolverVariable {

    public int n = -1;
    public int x = 0;
    public final ArrayList<ArrayRow> rows = new ArrayList<>();

    /** Records that row uses this variable. */
    public final void addToRow(ArrayRow row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    /** Records that row no longer uses this variable. */
    public final void removeFromRow(ArrayRow row) {
        rows.remove(row);
    }

    @Override
    public String toString() {
        return String.valueOf(n);
    }
}
