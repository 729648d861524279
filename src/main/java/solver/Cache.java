/*
 * Starts with 32 null slots; the public field may be replaced with a larger array.
 */
package solver;

/**
 * What the solver's rows share: {@link #indexedVariables} holds the variables by id.
 */
public class Cache {

    public SolverVariable[] indexedVariables = new SolverVariable[32];
}
