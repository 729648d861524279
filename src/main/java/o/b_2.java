package o;

/**
 * A row of the solver: variable {@link #a} is defined by the variables and coefficients in
 * {@link #d}.
 */
public class b_2 {

    public i_2 a;
    public final b_2.a_2 d;

    public b_2(d_2 cache) {
        d = new o.a_2(this, cache);
    }

    /**
     * A row's variables with their coefficients.
     */
    public interface a_2 {

        /** The coefficient at position index. */
        float a(int index);

        /** Adds value to variable's coefficient. */
        void b(i_2 variable, float value, boolean removeFromCache);

        boolean c(i_2 variable);

        void clear();

        /** Substitutes row's definition for row's variable; returns the coefficient it had. */
        float d(b_2 row, boolean removeFromCache);

        /** Sets variable's coefficient. */
        void e(i_2 variable, float value);

        /** The coefficient of variable, 0 when absent. */
        float f(i_2 variable);

        /** The variable at position index. */
        i_2 g(int index);

        /** Divides every coefficient by amount. */
        void h(float amount);

        /** Removes variable; returns its coefficient. */
        float i(i_2 variable, boolean removeFromCache);

        /** Negates every coefficient. */
        void j();

        /** The number of variables. */
        int k();
    }
}
