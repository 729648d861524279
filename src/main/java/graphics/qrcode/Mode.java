/*
 * Maps each mode to its 4-bit indicator and to the width of its character count field; modes with
 * no count field have 0 for all three version ranges.
 */
package graphics.qrcode;

// bits is the 4-bit mode indicator; countBits are the character count widths for versions
// 1-9, 10-26 and 27-40.
public enum Mode {
    /**
     * Declaration order differs from indicator order, so ordinal() cannot stand in for getBits().
     */
    TERMINATOR(0x0, 0, 0, 0),
    NUMERIC(0x1, 10, 12, 14),
    ALPHANUMERIC(0x2, 9, 11, 13),
    STRUCTURED_APPEND(0x3, 0, 0, 0),
    BYTE(0x4, 8, 16, 16),
    ECI(0x7, 0, 0, 0),
    KANJI(0x8, 8, 10, 12),
    FNC1_FIRST_POSITION(0x5, 0, 0, 0),
    FNC1_SECOND_POSITION(0x9, 0, 0, 0),
    HANZI(0xD, 8, 10, 12);

    private final int bits;
    private final int[] countBits;

    Mode(int bits, int small, int medium, int large) {
        this.bits = bits;
        countBits = new int[]{small, medium, large};
    }

    public int getBits() {
        return bits;
    }

    public int getCharacterCountBits(Version version) {
        int v = version.getVersionNumber();
        // e.g. BYTE uses 8 count bits up to version 9 and 16 from version 10; ALPHANUMERIC uses 9,
        // 11 or 13.
        return countBits[v <= 9 ? 0 : v <= 26 ? 1 : 2];
    }
}
