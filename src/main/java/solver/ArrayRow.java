/*
 * Pairs a defined variable with its expression. The storage is always an ArrayLinkedVariables made
 * for this row and the given Cache, so row and storage refer to each other from construction.
 */
package solver;

/**
 * A row of the solver: variable {@link #variable} is defined by the variables and coefficients in
 * {@link #variables}.
 */
public class ArrayRow {

    /**
     * variable starts null and is set by callers; when this row is substituted into another, d in
     * ArrayLinkedVariables reads it and removes it there.
     */
    public SolverVariable variable;
    public final ArrayRow.ArrayRowVariables variables;

    public ArrayRow(Cache cache) {
        variables = new ArrayLinkedVariables(this, cache);
    }

    /**
     * A row's variables with their coefficients.
     */
    public interface ArrayRowVariables {

        /** The coefficient at position index. */
        float a(int index);

        /** Adds value to variable's coefficient. */
        void b(SolverVariable variable, float value, boolean removeFromCache);

        /**
         * Whether variable has an entry in this row.
         */
        boolean c(SolverVariable variable);

        /**
         * Empties the row and tells its variables that they no longer belong to it.
         */
        void clear();

        /** Substitutes row's definition for row's variable; returns the coefficient it had. */
        float d(ArrayRow row, boolean removeFromCache);

        /** Sets variable's coefficient. */
        void e(SolverVariable variable, float value);

        /** The coefficient of variable, 0 when absent. */
        float f(SolverVariable variable);

        /** The variable at position index. */
        SolverVariable g(int index);

        /** Divides every coefficient by amount. */
        void h(float amount);

        /** Removes variable; returns its coefficient. */
        float i(SolverVariable variable, boolean removeFromCache);

        /** Negates every coefficient. */
        void j();

        /** The number of variables. */
        int k();
    }
}
