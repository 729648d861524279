/*
 * Stores one ArrayRow's coefficients as a sorted singly linked list threaded through parallel
 * arrays, so inserting never shifts data. b adds to a coefficient and e sets one; both keep each
 * SolverVariable's use count x and row list in step. i removes one entry, and d substitutes
 * another row into this one by means of f, i and b. Walks follow f from h_3. Freed slots are
 * reused through i, j and a scan for -1 ids before the arrays double.
 */
package solver;

import java.util.Arrays;

// Sparse row storage: entries live in parallel arrays and are chained by index in ascending variable order
public class ArrayLinkedVariables implements ArrayRow.ArrayRowVariables {
    /**
     * a counts the live entries. Every walk also stops after a steps, as a guard against a bad
     * chain.
     */
    public int a = 0;
    /**
     * d is the capacity. It starts at the arrays' length of 8 and doubles together with them, so
     * it always equals e.length.
     */
    public int d = 8;
    /**
     * Per slot, e holds the variable id (-1 once freed), f holds the next slot (-1 ends the chain)
     * and g holds the coefficient.
     */
    public int[] e = new int[8];
    public int[] f = new int[8];
    public float[] g = new float[8];
    /**
     * h_3 is the first slot in the chain, or -1 when the row is empty.
     */
    public int h_3 = -1;
    /**
     * Until j is set, i is the last slot filled in order. After that, i points at the last freed
     * slot, which is the first one tried for reuse.
     */
    public int i = -1;
    /**
     * j is false while slots are handed out in order and turns true once i runs off the end or a
     * reaches capacity. Only clear and growth set it back to false.
     */
    public boolean j = false;
    /**
     * row is the owner passed to addToRow and removeFromRow; cache maps stored ids back to
     * variables for g, clear and toString.
     */
    public final ArrayRow row;
    public final Cache cache;

    public ArrayLinkedVariables(ArrayRow row, Cache cache) {
        this.row = row;
        this.cache = cache;
    }

    @Override
    public float a(int index) {
        // index counts positions along the chain in ascending id order, not slot numbers. With id
        // 7 in slot 0 and id 2 in slot 1, a(0) gives id 2's coefficient. An index of a or more
        // gives 0.
        int current = h_3;
        int numChecks = 0;
        for (; current != -1 && numChecks < a; current = f[current], numChecks++) {
            if (numChecks == index) {
                return g[current];
            }
        }
        return 0.0F;
    }

    @Override
    public void b(SolverVariable variable, float value, boolean removeFromCache) {
        // Coefficients within ±0.001 count as zero and are ignored, e.g. 0.0005 is never stored.
        if (value > -0.001F && value < 0.001F) {
            return;
        }
        int current = h_3;
        // An empty row always starts again at slot 0, whose entry becomes the head with no
        // successor.
        if (current == -1) {
            h_3 = 0;
            g[0] = value;
            e[0] = variable.n;
            f[0] = -1;
            // x counts the rows that hold the variable; addToRow records this row only once,
            // however often it is called.
            variable.x++;
            variable.addToRow(row);
            a++;
            if (!j) {
                // i moves on as slots are taken in order; if it runs off the end, j switches to
                // free-slot mode with i on the last slot.
                int last = ++i;
                if (last >= e.length) {
                    j = true;
                    i = e.length - 1;
                }
            }
            return;
        }
        int numChecks = 0;
        int previousIndex = -1;
        // The chain is kept in ascending id order. previousIndex ends on the last entry with a
        // smaller id, so a new entry is spliced in right after it.
        for (; current != -1 && numChecks < a; current = f[current], numChecks++) {
            int id = variable.n;
            if (e[current] == id) {
                float amount = g[current] + value;
                // A sum that lands near zero is snapped to zero and the entry is unlinked, e.g.
                // 0.5 + (-0.4995) removes it.
                if (amount > -0.001F && amount < 0.001F) {
                    amount = 0.0F;
                }
                g[current] = amount;
                if (amount == 0.0F) {
                    // A head entry is unlinked by moving h_3 on; any other is bypassed from
                    // previousIndex. In a sorted chain the entry just before a match has the
                    // largest smaller id, so previousIndex is its direct predecessor.
                    if (current == h_3) {
                        h_3 = f[current];
                    } else {
                        f[previousIndex] = f[current];
                    }
                    // With removeFromCache false the variable's row list is left as it is, while x
                    // is still lowered below.
                    if (removeFromCache) {
                        variable.removeFromRow(row);
                    }
                    // In free-slot mode the freed slot becomes the first candidate for the next
                    // insertion.
                    if (j) {
                        i = current;
                    }
                    variable.x--;
                    a--;
                }
                return;
            }
            if (e[current] < id) {
                previousIndex = current;
            }
        }
        // To pick a slot, try the next slot in order until the arrays have filled once, then the
        // last freed slot, then any slot marked -1. If none is free, grow.
        int availableIndex = i;
        int nextIndex = availableIndex + 1;
        if (j) {
            // In free-slot mode the hinted slot is used only if its id is -1; otherwise e.length
            // forces the scan below.
            if (e[availableIndex] != -1) {
                availableIndex = e.length;
            }
        } else {
            // In order mode the slot after i comes next, e.g. i=2 gives slot 3.
            availableIndex = nextIndex;
        }
        // The scan runs only when the hint failed and a live count below capacity means a free
        // slot may exist.
        if (availableIndex >= e.length && a < e.length) {
            int k = 0;
            while (true) {
                if (k >= e.length) {
                    break;
                }
                if (e[k] == -1) {
                    availableIndex = k;
                    break;
                }
                k++;
            }
        }
        // Capacity doubles, e.g. 8 to 16. Copying keeps slot numbers, so existing links stay
        // valid, and the new entry takes the first new slot.
        if (availableIndex >= e.length) {
            availableIndex = e.length;
            // d doubles first and sizes all three copies. The new entry takes the old length as
            // its slot, e.g. 8, and i is set to 7 so that the increment below lands on it.
            int newSize = d *= 2;
            j = false;
            i = availableIndex - 1;
            g = Arrays.copyOf(g, newSize);
            e = Arrays.copyOf(e, d);
            f = Arrays.copyOf(f, d);
        }
        e[availableIndex] = variable.n;
        g[availableIndex] = value;
        // The entry is spliced in after previousIndex when a smaller id exists, otherwise in front
        // as the new head. With ids 3 and 9 linked, inserting 5 gives 3, 5, 9.
        if (previousIndex != -1) {
            f[availableIndex] = f[previousIndex];
            f[previousIndex] = availableIndex;
        } else {
            f[availableIndex] = h_3;
            h_3 = availableIndex;
        }
        variable.x++;
        variable.addToRow(row);
        a++;
        if (!j) {
            // Only order mode advances i; a slot found in free-slot mode leaves the hint as it is.
            i++;
        }
        if (i >= e.length) {
            j = true;
            i = e.length - 1;
        }
    }

    @Override
    public boolean c(SolverVariable variable) {
        // Returns true only for an entry still linked in the chain; unlinked slots are never
        // reached.
        int current = h_3;
        if (current == -1) {
            return false;
        }
        int numChecks = 0;
        for (; current != -1 && numChecks < a; current = f[current], numChecks++) {
            if (e[current] == variable.n) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void clear() {
        // Each variable still in the chain is told to drop this row. Only the head, count and
        // hints are reset; the arrays keep their old contents.
        int current = h_3;
        int numChecks = 0;
        for (; current != -1 && numChecks < a; current = f[current], numChecks++) {
            // Ids are looked up in the shared cache, and a null there is skipped without any call.
            SolverVariable variable = cache.indexedVariables[e[current]];
            if (variable != null) {
                variable.removeFromRow(row);
            }
        }
        h_3 = -1;
        i = -1;
        j = false;
        a = 0;
    }

    @Override
    public float d(ArrayRow row, boolean removeFromCache) {
        // Substitution: the coefficient of row.variable is removed and row.variable's definition
        // is added, scaled by it. E.g. 2 on row.variable and 3 on y in row.variables adds 6 to y;
        // the method returns 2.
        float value = f(row.variable);
        i(row.variable, removeFromCache);
        ArrayRow.ArrayRowVariables variables = row.variables;
        int size = variables.k();
        for (int index = 0; index < size; index++) {
            SolverVariable variable = variables.g(index);
            // Each term goes through b, so products within ±0.001 are dropped and sums that cancel
            // unlink their entries.
            b(variable, variables.f(variable) * value, removeFromCache);
        }
        return value;
    }

    @Override
    public final void e(SolverVariable variable, float value) {
        // Unlike b, this overwrites an existing coefficient instead of adding to it, and only an
        // exact 0 removes the entry.
        if (value == 0.0F) {
            i(variable, true);
            return;
        }
        int current = h_3;
        if (current == -1) {
            h_3 = 0;
            g[0] = value;
            e[0] = variable.n;
            f[0] = -1;
            variable.x++;
            variable.addToRow(row);
            a++;
            if (!j) {
                int last = ++i;
                if (last >= e.length) {
                    j = true;
                    i = e.length - 1;
                }
            }
            return;
        }
        int numChecks = 0;
        int previousIndex = -1;
        for (; current != -1 && numChecks < a; current = f[current], numChecks++) {
            int id = variable.n;
            // A match only overwrites the coefficient; x, the row list and the chain stay as they
            // are.
            if (e[current] == id) {
                g[current] = value;
                return;
            }
            if (e[current] < id) {
                previousIndex = current;
            }
        }
        // Slot choice and growth repeat b's steps exactly.
        int availableIndex = i;
        int nextIndex = availableIndex + 1;
        if (j) {
            if (e[availableIndex] != -1) {
                availableIndex = e.length;
            }
        } else {
            availableIndex = nextIndex;
        }
        if (availableIndex >= e.length && a < e.length) {
            int k = 0;
            while (true) {
                if (k >= e.length) {
                    break;
                }
                if (e[k] == -1) {
                    availableIndex = k;
                    break;
                }
                k++;
            }
        }
        if (availableIndex >= e.length) {
            availableIndex = e.length;
            int newSize = d *= 2;
            j = false;
            i = availableIndex - 1;
            g = Arrays.copyOf(g, newSize);
            e = Arrays.copyOf(e, d);
            f = Arrays.copyOf(f, d);
        }
        e[availableIndex] = variable.n;
        g[availableIndex] = value;
        if (previousIndex != -1) {
            f[availableIndex] = f[previousIndex];
            f[previousIndex] = availableIndex;
        } else {
            f[availableIndex] = h_3;
            h_3 = availableIndex;
        }
        variable.x++;
        variable.addToRow(row);
        int size = ++a;
        if (!j) {
            i++;
        }
        // Once the count reaches the capacity, later slot picks stop assuming sequential free
        // slots.
        if (size >= e.length) {
            j = true;
        }
        if (i >= e.length) {
            j = true;
            i = e.length - 1;
        }
    }

    @Override
    public final float f(SolverVariable variable) {
        // Looks up by variable id and returns 0 both for an absent variable and when the walk
        // reaches the limit of a steps.
        int current = h_3;
        int numChecks = 0;
        for (; current != -1 && numChecks < a; current = f[current], numChecks++) {
            if (e[current] == variable.n) {
                return g[current];
            }
        }
        return 0.0F;
    }

    @Override
    public SolverVariable g(int index) {
        // Counts positions along the chain as a does, maps the stored id through
        // cache.indexedVariables, and returns null past the end.
        int current = h_3;
        int numChecks = 0;
        for (; current != -1 && numChecks < a; current = f[current], numChecks++) {
            if (numChecks == index) {
                return cache.indexedVariables[e[current]];
            }
        }
        return null;
    }

    @Override
    public void h(float amount) {
        // Every live coefficient is divided in place; unlike b, results near zero stay linked.
        int current = h_3;
        int numChecks = 0;
        for (; current != -1 && numChecks < a; current = f[current], numChecks++) {
            // Dividing by 0 fills the row with infinities or NaN.
            g[current] /= amount;
        }
    }

    @Override
    public final float i(SolverVariable variable, boolean removeFromCache) {
        int current = h_3;
        if (current == -1) {
            return 0.0F;
        }
        int numChecks = 0;
        int previousIndex = -1;
        int next;
        // This loop advances by hand so that previousIndex trails current. next is set only on a
        // miss, and a match returns before it is needed.
        for (; current != -1 && numChecks < a; current = next) {
            if (e[current] == variable.n) {
                if (current == h_3) {
                    h_3 = f[current];
                } else {
                    f[previousIndex] = f[current];
                }
                if (removeFromCache) {
                    variable.removeFromRow(row);
                }
                variable.x--;
                a--;
                // Marking the slot -1 lets the free-slot scan reuse it. Its coefficient is still
                // in g and is returned below.
                e[current] = -1;
                // In free-slot mode this slot, now marked -1, is the first the next insertion
                // takes.
                if (j) {
                    i = current;
                }
                return g[current];
            }
            next = f[current];
            numChecks++;
            previousIndex = current;
        }
        return 0.0F;
    }

    @Override
    public void j() {
        // Flips the sign of each live coefficient in place, e.g. 2 becomes -2; the links are
        // untouched.
        int current = h_3;
        int numChecks = 0;
        for (; current != -1 && numChecks < a; current = f[current], numChecks++) {
            g[current] *= -1.0F;
        }
    }

    @Override
    public int k() {
        return a;
    }

    @Override
    public String toString() {
        // Gives text such as " -> 2.0 : 5" for each entry in chain order, using
        // SolverVariable.toString, which prints the id.
        int current = h_3;
        String s = "";
        int numChecks = 0;
        for (; current != -1 && numChecks < a; current = f[current], numChecks++) {
            s = s + " -> " + g[current] + " : "
                    + cache.indexedVariables[e[current]];
        }
        return s;
    }
}
