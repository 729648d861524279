/*
 * Holds two fixed tables of resource ids as static int arrays, filled once when the class loads.
 */
package scanner.util;

public final class ResourceIds {

    public static final int[] toolbarIds;
    public static final int[] themeIds;

    static {
        // 59 consecutive ids in ascending order, with each position set only by this initializer.
        toolbarIds = new int[]{
                2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715,
                2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722,
                2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729,
                2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736,
                2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743,
                2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750,
                2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757,
                2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764,
                2130968765, 2130968766, 2130968767
        };
        // Three consecutive ids in ascending order.
        themeIds = new int[]{
                2130969199, 2130969200, 2130969201
        };
    }
}
