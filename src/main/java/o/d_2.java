package o;

/**
 * What the solver's rows share: {@link #d} holds the variables by id.
 */
public class d_2 {

    public i_2[] d = new i_2[32];
}
