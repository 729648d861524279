/*
 * Builds a whole QR symbol into the byte grid of a BitMatrix in a fixed order. First every module
 * is set to -1. Then the function patterns are stamped: the finders with their separators, the
 * alignment patterns, the timing lines, the single dark module, the format bits and, from version
 * 7, the version bits. Last, placeData fills only the modules still at -1 with data bits. The
 * order matters because placeData treats any cell that is not -1 as reserved. The caller's mask is
 * both written into the format bits and applied by isMasked, and only to data modules.
 */
package graphics.bits;

import graphics.WriterException;
import graphics.qrcode.ErrorCorrectionLevel;
import graphics.qrcode.Version;

import java.util.Arrays;

// Lays out a QR symbol in a mode 0 BitMatrix: 1 dark, 0 light, -1 not yet placed.
public final class MatrixUtil {

    /**
     * bchCode reads each generator's degree from its highest set bit: 0x537 gives 10 check bits
     * and 0x1F25 gives 12.
     */
    private static final int FORMAT_GENERATOR = 0x537;   // BCH(15,5)
    /**
     * XORed into all 15 format bits after the check bits are appended.
     */
    private static final int FORMAT_MASK = 0x5412;
    private static final int VERSION_GENERATOR = 0x1F25; // BCH(18,6)

    private MatrixUtil() {
    }

    public static void buildMatrix(BitArray dataBits, ErrorCorrectionLevel ecLevel, Version version,
                                   int maskPattern, BitMatrix matrix) throws WriterException {
        // The grid must be square with side 4 * version + 17, e.g. 21 for version 1 and 177 for
        // version 40, because every placement below counts from that size.
        int size = matrix.width;
        if (size != version.getVersionNumber() * 4 + 17 || matrix.height != size) {
            throw new WriterException("Matrix size does not match version " + version);
        }
        // Cells are addressed m[y][x], row first. Setting every cell to -1 marks it free, which
        // placeData depends on; a reused matrix would otherwise keep its old modules as if they
        // were reserved.
        byte[][] m = (byte[][]) matrix.bits;
        for (byte[] row : m) {
            Arrays.fill(row, (byte) -1);
        }
        placeFinder(m, 0, 0);
        // Top-right finder (left = size - 7); the next line places the bottom-left one (top = size
        // - 7), and the bottom-right corner gets none.
        placeFinder(m, size - 7, 0);
        placeFinder(m, 0, size - 7);
        placeAlignments(m, version.getAlignmentPatternCenters());
        // Timing runs between the separators on row 6 and column 6 and is dark at even indices: i
        // = 8 gives (9 & 1) = 1, and i = 9 gives 0. Where an alignment pattern crosses row or
        // column 6, these values agree with it, since its even centre and the cells 2 away are
        // dark and the cells 1 away are light.
        for (int i = 8; i < size - 8; i++) {
            byte timing = (byte) ((i + 1) & 1);
            m[6][i] = timing;
            m[i][6] = timing;
        }
        // The single dark module, at column 8 and row size - 8, is set before placeData so that
        // its cell counts as reserved.
        m[size - 8][8] = 1;
        // Five format data bits: the 2 level bits above the 3 mask bits, e.g. level M (bits 0)
        // with mask 5 gives 0b00101. A mask outside 0..7 ends in IllegalArgumentException from
        // isMasked once placeData runs.
        placeFormatInfo(m, ecLevel.getBits() << 3 | maskPattern);
        // Only versions 7 and up carry version bits; for smaller versions the two 6x3 areas stay
        // at -1 and take data.
        if (version.getVersionNumber() >= 7) {
            placeVersionInfo(m, version.getVersionNumber());
        }
        // Data goes last so that it fills exactly the modules no pattern took.
        placeData(m, dataBits, maskPattern);
    }

    // 7x7 finder at (left, top) with its light separator, clipped to the matrix.
    private static void placeFinder(byte[][] m, int left, int top) {
        // The loops run from -1 to 7 so that they also cover the one-module separator around the
        // 7x7 finder.
        for (int dy = -1; dy <= 7; dy++) {
            for (int dx = -1; dx <= 7; dx++) {
                int x = left + dx, y = top + dy;
                // Separator cells outside the grid, such as the row above the top-left finder, are
                // skipped; m.length serves as the width because the grid is square.
                if (y < 0 || y >= m.length || x < 0 || x >= m.length) {
                    continue;
                }
                // ring is the square distance from the centre (3, 3). Rings 0-1 form the dark 3x3
                // core, ring 2 is light, ring 3 is the dark outer ring, and ring 4 (dx or dy of -1
                // or 7) is the light separator.
                int ring = Math.max(Math.abs(dx - 3), Math.abs(dy - 3));
                m[y][x] = (byte) (ring == 2 || ring == 4 ? 0 : 1);
            }
        }
    }

    // 5x5 alignment patterns at every pair of centres except the three finder corners.
    private static void placeAlignments(byte[][] m, int[] centers) {
        // centers holds the coordinates used on both axes, with i choosing x and j choosing y. For
        // version 1 the list is empty, so last is -1 and nothing is placed. For version 2 it is
        // {6, 18}, and only the centre (18, 18) survives the corner skip.
        int last = centers.length - 1;
        for (int i = 0; i <= last; i++) {
            for (int j = 0; j <= last; j++) {
                // These three pairs are (6, 6), (x 6, y last) and (x last, y 6), which would
                // overlap the top-left, bottom-left and top-right finders.
                if ((i == 0 && j == 0) || (i == 0 && j == last) || (i == last && j == 0)) {
                    continue;
                }
                for (int dy = -2; dy <= 2; dy++) {
                    for (int dx = -2; dx <= 2; dx++) {
                        // Ring 0 is the dark centre, ring 1 the light ring and ring 2 the dark
                        // border.
                        int ring = Math.max(Math.abs(dx), Math.abs(dy));
                        m[centers[j] + dy][centers[i] + dx] = (byte) (ring == 1 ? 0 : 1);
                    }
                }
            }
        }
    }

    // Appends the BCH remainder of value * x^(degree of generator) to value.
    private static int bchCode(int value, int generator) {
        // Index of the generator's top bit, e.g. 10 for 0x537.
        int genDegree = 31 - Integer.numberOfLeadingZeros(generator);
        // Shifting leaves genDegree zero bits for the remainder. The loop then does long division
        // over GF(2): it XORs the generator, aligned under r's current top bit, until r's degree
        // falls below genDegree. For example, value 1 with 0x537 starts at r = 0x400; one XOR
        // gives 0x137, whose top bit 8 ends the loop.
        int r = value << genDegree;
        while (r != 0 && 31 - Integer.numberOfLeadingZeros(r) >= genDegree) {
            r ^= generator << (31 - Integer.numberOfLeadingZeros(r) - genDegree);
        }
        // The low genDegree bits of value << genDegree are zero, so the OR puts the remainder
        // beneath the data; value 1 with 0x537 returns 0x400 | 0x137 = 0x537.
        return value << genDegree | r;
    }

    // Bit i of the 15 format bits (i = 0 least significant) goes to both copies.
    private static void placeFormatInfo(byte[][] m, int formatData) {
        // 15 bits: 5 data bits on top and 10 check bits below, then XORed with the mask constant.
        int bits = bchCode(formatData, FORMAT_GENERATOR) ^ FORMAT_MASK;
        int size = m.length;
        for (int i = 0; i < 15; i++) {
            // b is bit i, least significant first. Bit 7 lands at row 8, column 8 in copy 1 and at
            // row 8, column size - 8 in copy 2. Bit 8 lands at row 8, column 7, and at row size -
            // 7, column 8, just below the dark module.
            byte b = (byte) ((bits >> i) & 1);
            // Copy 1 runs down column 8 (skipping the timing row), then left along row 8.
            if (i < 6) {
                m[i][8] = b;
            } else if (i < 8) {
                m[i + 1][8] = b;
            } else if (i == 8) {
                m[8][7] = b;
            } else {
                m[8][14 - i] = b;
            }
            // Copy 2: bits 0-7 along row 8 from the right edge, bits 8-14 down column 8 at the bottom.
            if (i < 8) {
                m[8][size - 1 - i] = b;
            } else {
                m[size - 15 + i][8] = b;
            }
        }
    }

    // 18 version bits in two 6x3 blocks, next to the top-right and bottom-left finders.
    private static void placeVersionInfo(byte[][] m, int version) {
        // 6 version bits plus 12 check bits make 18.
        int bits = bchCode(version, VERSION_GENERATOR);
        int size = m.length;
        for (int i = 0; i < 18; i++) {
            byte b = (byte) ((bits >> i) & 1);
            // a runs over rows 0-5 and c over the three cells size - 11 to size - 9. m[a][c] fills
            // the block left of the top-right finder, and m[c][a] fills its mirror above the
            // bottom-left finder. For version 7 (size 45), bit 0 goes to (row 0, column 34) and
            // (row 34, column 0).
            int a = i / 3, c = size - 11 + i % 3;
            m[a][c] = b;
            m[c][a] = b;
        }
    }

    // Fills free modules in two-column strips from the bottom right, alternately upward and
    // downward, skipping the vertical timing column; bits beyond the data are remainder zeros.
    private static void placeData(byte[][] m, BitArray dataBits, int maskPattern) throws WriterException {
        int size = m.length;
        int bitIndex = 0;
        boolean upward = true;
        // Each pass covers columns right and right - 1. When right reaches 6, the strip shifts to
        // columns 5-4 so column 6 is never visited, and the remaining strips are 3-2 and 1-0
        // before right drops to -1. For size 21 the strips are 20-19, 18-17, ..., 8-7, 5-4, 3-2
        // and 1-0.
        for (int right = size - 1; right > 0; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int step = 0; step < size; step++) {
                // step covers every row. The first strip runs from the bottom row up, and the
                // direction flips after each strip.
                int y = upward ? size - 1 - step : step;
                // Within a row the right column is filled before the left one.
                for (int x = right; x > right - 2; x--) {
                    // Cells already set by a function pattern keep their value and use up no data
                    // bit.
                    if (m[y][x] != -1) {
                        continue;
                    }
                    // After dataBits runs out, free cells get remainder bits of 0, which are still
                    // masked. bitIndex keeps counting, so it ends equal to the number of free
                    // modules.
                    boolean bit = bitIndex < dataBits.getSize() && dataBits.get(bitIndex);
                    bitIndex++;
                    // For example, under mask 0 a 0 bit at x = 20, y = 20 becomes dark, because 20
                    // + 20 is even.
                    if (isMasked(maskPattern, x, y)) {
                        bit = !bit;
                    }
                    m[y][x] = (byte) (bit ? 1 : 0);
                }
            }
            upward = !upward;
        }
        // Fires when the version has fewer free modules than dataBits holds; the grid has been
        // fully written by then.
        if (bitIndex < dataBits.getSize()) {
            throw new WriterException("Not all data bits placed: " + bitIndex + " of " + dataBits.getSize());
        }
    }

    /**
     * x is the column and y the row, and true means the module is inverted; e.g. mask 1 inverts
     * even rows and mask 2 inverts every third column from 0.
     */
    private static boolean isMasked(int maskPattern, int x, int y) {
        switch (maskPattern) {
            case 0: return ((y + x) & 1) == 0;
            case 1: return (y & 1) == 0;
            case 2: return x % 3 == 0;
            case 3: return (y + x) % 3 == 0;
            case 4: return ((y / 2 + x / 3) & 1) == 0;
            case 5: return (y * x) % 2 + (y * x) % 3 == 0;
            case 6: return (((y * x) % 2 + (y * x) % 3) & 1) == 0;
            case 7: return (((y + x) % 2 + (y * x) % 3) & 1) == 0;
            default: throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
    }

}
