/*
 * Declaration order L, M, Q, H sets ordinal(), which indexes Version's per-level block table,
 * while bits is what goes into the format information.
 */
package graphics.qrcode;

// Levels in increasing strength; bits is the 2-bit value in the format information.
public enum ErrorCorrectionLevel {
    L(0x01), M(0x00), Q(0x03), H(0x02);

    private final int bits;

    ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }

    public int getBits() {
        return bits;
    }
}
