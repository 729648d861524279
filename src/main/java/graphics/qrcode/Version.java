/*
 * Builds one immutable object per QR version in the static block, and getVersionForNumber hands
 * these out, so every caller sees the same 40 instances. Each version takes its row of alignment
 * centres as is and splits its EC_BLOCKS row into four ECBlocks, one per error correction level;
 * data capacity and the total codeword count follow from those. Encoder.chooseVersion reads
 * capacity through getEcBlocks, and MatrixUtil reads the version number and the alignment centres.
 * The two tables are declared above the static block, and static initializers run in textual
 * order, so both tables are filled before any constructor reads them.
 */
package graphics.qrcode;

// Versions 1-40 with their error correction block structure (ISO/IEC 18004 table 9) and
// alignment pattern centres (annex E).
public final class Version {

    /**
     * Row v - 1 lists the centre coordinates of version v, shared by both axes; e.g. version 2
     * (size 25) has {6, 18}, and 18 is size - 7.
     */
    private static final int[][] ALIGNMENT_CENTERS = {
            {}, {6, 18}, {6, 22}, {6, 26}, {6, 30}, {6, 34},
            {6, 22, 38}, {6, 24, 42}, {6, 26, 46}, {6, 28, 50}, {6, 30, 54}, {6, 32, 58}, {6, 34, 62},
            {6, 26, 46, 66}, {6, 26, 48, 70}, {6, 26, 50, 74}, {6, 30, 54, 78}, {6, 30, 56, 82},
            {6, 30, 58, 86}, {6, 34, 62, 90},
            {6, 28, 50, 72, 94}, {6, 26, 50, 74, 98}, {6, 30, 54, 78, 102}, {6, 28, 54, 80, 106},
            {6, 32, 58, 84, 110}, {6, 30, 58, 86, 114}, {6, 34, 62, 90, 118},
            {6, 26, 50, 74, 98, 122}, {6, 30, 54, 78, 102, 126}, {6, 26, 52, 78, 104, 130},
            {6, 30, 56, 82, 108, 134}, {6, 34, 60, 86, 112, 138}, {6, 30, 58, 86, 114, 142},
            {6, 34, 62, 90, 118, 146},
            {6, 30, 54, 78, 102, 126, 150}, {6, 24, 50, 76, 102, 128, 154}, {6, 28, 54, 80, 106, 132, 158},
            {6, 32, 58, 84, 110, 136, 162}, {6, 26, 54, 82, 110, 138, 166}, {6, 30, 58, 86, 114, 142, 170},
    };

    // Per version, for L, M, Q and H in turn: EC codewords per block, then the block count and
    // data codewords per block of group 1 and of group 2.
    private static final int[][] EC_BLOCKS = {
            {7, 1, 19, 0, 0,   10, 1, 16, 0, 0,   13, 1, 13, 0, 0,   17, 1, 9, 0, 0},
            {10, 1, 34, 0, 0,   16, 1, 28, 0, 0,   22, 1, 22, 0, 0,   28, 1, 16, 0, 0},
            {15, 1, 55, 0, 0,   26, 1, 44, 0, 0,   18, 2, 17, 0, 0,   22, 2, 13, 0, 0},
            {20, 1, 80, 0, 0,   18, 2, 32, 0, 0,   26, 2, 24, 0, 0,   16, 4, 9, 0, 0},
            {26, 1, 108, 0, 0,   24, 2, 43, 0, 0,   18, 2, 15, 2, 16,   22, 2, 11, 2, 12},
            {18, 2, 68, 0, 0,   16, 4, 27, 0, 0,   24, 4, 19, 0, 0,   28, 4, 15, 0, 0},
            {20, 2, 78, 0, 0,   18, 4, 31, 0, 0,   18, 2, 14, 4, 15,   26, 4, 13, 1, 14},
            {24, 2, 97, 0, 0,   22, 2, 38, 2, 39,   22, 4, 18, 2, 19,   26, 4, 14, 2, 15},
            {30, 2, 116, 0, 0,   22, 3, 36, 2, 37,   20, 4, 16, 4, 17,   24, 4, 12, 4, 13},
            {18, 2, 68, 2, 69,   26, 4, 43, 1, 44,   24, 6, 19, 2, 20,   28, 6, 15, 2, 16},
            {20, 4, 81, 0, 0,   30, 1, 50, 4, 51,   28, 4, 22, 4, 23,   24, 3, 12, 8, 13},
            {24, 2, 92, 2, 93,   22, 6, 36, 2, 37,   26, 4, 20, 6, 21,   28, 7, 14, 4, 15},
            {26, 4, 107, 0, 0,   22, 8, 37, 1, 38,   24, 8, 20, 4, 21,   22, 12, 11, 4, 12},
            {30, 3, 115, 1, 116,   24, 4, 40, 5, 41,   20, 11, 16, 5, 17,   24, 11, 12, 5, 13},
            {22, 5, 87, 1, 88,   24, 5, 41, 5, 42,   30, 5, 24, 7, 25,   24, 11, 12, 7, 13},
            {24, 5, 98, 1, 99,   28, 7, 45, 3, 46,   24, 15, 19, 2, 20,   30, 3, 15, 13, 16},
            {28, 1, 107, 5, 108,   28, 10, 46, 1, 47,   28, 1, 22, 15, 23,   28, 2, 14, 17, 15},
            {30, 5, 120, 1, 121,   26, 9, 43, 4, 44,   28, 17, 22, 1, 23,   28, 2, 14, 19, 15},
            {28, 3, 113, 4, 114,   26, 3, 44, 11, 45,   26, 17, 21, 4, 22,   26, 9, 13, 16, 14},
            {28, 3, 107, 5, 108,   26, 3, 41, 13, 42,   30, 15, 24, 5, 25,   28, 15, 15, 10, 16},
            {28, 4, 116, 4, 117,   26, 17, 42, 0, 0,   28, 17, 22, 6, 23,   30, 19, 16, 6, 17},
            {28, 2, 111, 7, 112,   28, 17, 46, 0, 0,   30, 7, 24, 16, 25,   24, 34, 13, 0, 0},
            {30, 4, 121, 5, 122,   28, 4, 47, 14, 48,   30, 11, 24, 14, 25,   30, 16, 15, 14, 16},
            {30, 6, 117, 4, 118,   28, 6, 45, 14, 46,   30, 11, 24, 16, 25,   30, 30, 16, 2, 17},
            {26, 8, 106, 4, 107,   28, 8, 47, 13, 48,   30, 7, 24, 22, 25,   30, 22, 15, 13, 16},
            {28, 10, 114, 2, 115,   28, 19, 46, 4, 47,   28, 28, 22, 6, 23,   30, 33, 16, 4, 17},
            {30, 8, 122, 4, 123,   28, 22, 45, 3, 46,   30, 8, 23, 26, 24,   30, 12, 15, 28, 16},
            {30, 3, 117, 10, 118,   28, 3, 45, 23, 46,   30, 4, 24, 31, 25,   30, 11, 15, 31, 16},
            {30, 7, 116, 7, 117,   28, 21, 45, 7, 46,   30, 1, 23, 37, 24,   30, 19, 15, 26, 16},
            {30, 5, 115, 10, 116,   28, 19, 47, 10, 48,   30, 15, 24, 25, 25,   30, 23, 15, 25, 16},
            {30, 13, 115, 3, 116,   28, 2, 46, 29, 47,   30, 42, 24, 1, 25,   30, 23, 15, 28, 16},
            {30, 17, 115, 0, 0,   28, 10, 46, 23, 47,   30, 10, 24, 35, 25,   30, 19, 15, 35, 16},
            {30, 17, 115, 1, 116,   28, 14, 46, 21, 47,   30, 29, 24, 19, 25,   30, 11, 15, 46, 16},
            {30, 13, 115, 6, 116,   28, 14, 46, 23, 47,   30, 44, 24, 7, 25,   30, 59, 16, 1, 17},
            {30, 12, 121, 7, 122,   28, 12, 47, 26, 48,   30, 39, 24, 14, 25,   30, 22, 15, 41, 16},
            {30, 6, 121, 14, 122,   28, 6, 47, 34, 48,   30, 46, 24, 10, 25,   30, 2, 15, 64, 16},
            {30, 17, 122, 4, 123,   28, 29, 46, 14, 47,   30, 49, 24, 10, 25,   30, 24, 15, 46, 16},
            {30, 4, 122, 18, 123,   28, 13, 46, 32, 47,   30, 48, 24, 14, 25,   30, 42, 15, 32, 16},
            {30, 20, 117, 4, 118,   28, 40, 47, 7, 48,   30, 43, 24, 22, 25,   30, 10, 15, 67, 16},
            {30, 19, 118, 6, 119,   28, 18, 47, 31, 48,   30, 34, 24, 34, 25,   30, 20, 15, 61, 16},
    };

    /**
     * Index v - 1 holds version v.
     */
    private static final Version[] VERSIONS = new Version[40];

    static {
        // Runs once, when the class is initialized, after both tables are already filled.
        for (int i = 0; i < 40; i++) {
            VERSIONS[i] = new Version(i + 1);
        }
    }

    private final int versionNumber;
    private final int[] alignmentPatternCenters;
    private final ECBlocks[] ecBlocks = new ECBlocks[4];
    /**
     * Data plus error correction codewords over all blocks, computed from level L's figures alone.
     */
    private final int totalCodewords;

    private Version(int versionNumber) {
        this.versionNumber = versionNumber;
        // The row is used as is; getAlignmentPatternCenters returns this same array.
        alignmentPatternCenters = ALIGNMENT_CENTERS[versionNumber - 1];
        int[] row = EC_BLOCKS[versionNumber - 1];
        for (int level = 0; level < 4; level++) {
            // Each level takes five ints of the row, at offset level * 5: EC codewords per block,
            // then the group 1 block count and size, then the group 2 block count and size.
            // Version 5 at Q (offset 10) reads 18, 2, 15, 2, 16: two blocks of 15 data codewords
            // and two of 16, each with 18 EC codewords.
            int o = level * 5;
            ecBlocks[level] = new ECBlocks(row[o], row[o + 1], row[o + 2], row[o + 3], row[o + 4]);
        }
        ECBlocks l = ecBlocks[0];
        // e.g. version 5 at L has one block of 108 data codewords with 26 EC codewords, giving 108
        // + 1 * 26 = 134.
        totalCodewords = l.getNumDataCodewords() + l.numBlocks() * l.getEcCodewordsPerBlock();
    }

    public static Version getVersionForNumber(int versionNumber) {
        // Numbers outside 1..40 throw here instead of indexing past the array.
        if (versionNumber < 1 || versionNumber > 40) {
            throw new IllegalArgumentException("Invalid version: " + versionNumber);
        }
        // Returns the shared instance, so two lookups of the same number give the same object.
        return VERSIONS[versionNumber - 1];
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public int getTotalCodewords() {
        return totalCodewords;
    }

    // Indexed by ErrorCorrectionLevel ordinal.
    public ECBlocks[] getEcBlocks() {
        return ecBlocks;
    }

    public int[] getAlignmentPatternCenters() {
        return alignmentPatternCenters;
    }

    @Override
    public String toString() {
        // Only the number, so MatrixUtil's size error reads "Matrix size does not match version
        // 7".
        return String.valueOf(versionNumber);
    }

    // The blocks of one error correction level: group 2 blocks hold one data codeword more.
    public static final class ECBlocks {

        private final int ecCodewordsPerBlock;
        private final int group1Blocks;
        private final int group1DataCodewords;
        private final int group2Blocks;
        private final int group2DataCodewords;

        ECBlocks(int ecCodewordsPerBlock, int group1Blocks, int group1DataCodewords,
                 int group2Blocks, int group2DataCodewords) {
            this.ecCodewordsPerBlock = ecCodewordsPerBlock;
            this.group1Blocks = group1Blocks;
            this.group1DataCodewords = group1DataCodewords;
            this.group2Blocks = group2Blocks;
            this.group2DataCodewords = group2DataCodewords;
        }

        public int getEcCodewordsPerBlock() {
            return ecCodewordsPerBlock;
        }

        /**
         * Group 2 blocks count too; e.g. version 5 at Q has 2 + 2 = 4 blocks.
         */
        public int numBlocks() {
            return group1Blocks + group2Blocks;
        }

        public int getNumDataCodewords() {
            // e.g. version 5 at Q gives 2 * 15 + 2 * 16 = 62, which chooseVersion turns into 496
            // bits. A level without group 2 has zeros there, which add nothing.
            return group1Blocks * group1DataCodewords + group2Blocks * group2DataCodewords;
        }
    }

}
