/*
 * Scores a QR symbol's modules for choosing a mask. lineRunPenalty applies rule 1 over rows or
 * columns, and the two isLight helpers test a stretch for dark modules. All of them read the
 * matrix as byte[][] indexed by row, then column, with 1 as dark.
 */
package util;

import graphics.bits.BitMatrix;

// Mask evaluation helpers (ISO/IEC 18004 section 7.8.3) over a mode 0 BitMatrix.
public final class MaskPenalty {

    private MaskPenalty() {
    }

    // Rule 1: each run of 5 or more same-coloured modules in a row (or column) scores 3 plus
    // 1 for every module beyond 5.
    public static int lineRunPenalty(BitMatrix matrix, boolean horizontal) {
        byte[][] m = (byte[][]) matrix.bits;
        int lines = horizontal ? matrix.height : matrix.width;
        int length = horizontal ? matrix.width : matrix.height;
        int penalty = 0;
        for (int i = 0; i < lines; i++) {
            int run = 0;
            // Starting from -1 makes the first module open a run of 1; the empty run before it
            // scores nothing.
            byte previous = -1;
            for (int j = 0; j < length; j++) {
                byte value = horizontal ? m[i][j] : m[j][i];
                if (value == previous) {
                    run++;
                } else {
                    penalty += runPenalty(run);
                    run = 1;
                    previous = value;
                }
            }
            // Each line's last run is scored only here, after the loop: a row that ends in 7 dark
            // modules adds 3+2=5.
            penalty += runPenalty(run);
        }
        return penalty;
    }

    private static int runPenalty(int run) {
        // Runs of 4, 5 and 8 score 0, 3 and 6.
        return run >= 5 ? 3 + (run - 5) : 0;
    }

    // True when row[from until to] has no dark module; modules outside the row count as light.
    public static boolean isLightRow(byte[] row, int from, int to) {
        // Clamping keeps out-of-range bounds from throwing; a range that is empty or wholly
        // outside gives true.
        for (int i = Math.max(from, 0); i < Math.min(to, row.length); i++) {
            if (row[i] == 1) {
                return false;
            }
        }
        return true;
    }

    public static boolean isLightColumn(byte[][] matrix, int col, int from, int to) {
        for (int i = Math.max(from, 0); i < Math.min(to, matrix.length); i++) {
            if (matrix[i][col] == 1) {
                return false;
            }
        }
        return true;
    }

}
