package o;

import java.util.ArrayList;

/**
 * A solver variable: its id {@link #n}, how many rows use it {@link #x}, and those rows.
 */
public class i_2 {

    public int n = -1;
    public int x = 0;
    public final ArrayList<b_2> rows = new ArrayList<>();

    /** Records that row uses this variable. */
    public final void f(b_2 row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    /** Records that row no longer uses this variable. */
    public final void i(b_2 row) {
        rows.remove(row);
    }

    @Override
    public String toString() {
        return String.valueOf(n);
    }
}
