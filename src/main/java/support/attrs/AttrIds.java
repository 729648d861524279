/*
 * Holds one static array of thirteen int ids. Its reference is final, but its elements can still
 * be reassigned.
 */
package support.attrs;

public final class AttrIds {

    // Styleable attribute ids.
    public static final int[] attrIds = new int[]{
        16843071,
        16843072,
        2130968768,
        2130968769,
        2130968770,
        2130968772,
        2130968773,
        2130968774,
        2130968888,
        2130968889,
        2130968891,
        2130968892,
        2130968894
    };

}
