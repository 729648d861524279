/*
 * Builds exp and log lookup tables for a binary extension field, so multiplying two elements
 * becomes adding their logarithms. GenericGFPoly reads multiply and the shared zero polynomial
 * from here, and ReedSolomonEncoder reads the exp table and the generator base. QR_CODE_FIELD is
 * the instance created here.
 */
package graphics.reedsolomon;

// Galois field GF(size) built from a primitive polynomial; elements are ints 0..size-1.
public final class GenericGF {

    // GF(256) with x^8 + x^4 + x^3 + x^2 + 1; QR generator polynomials start at alpha^0.
    public static final GenericGF QR_CODE_FIELD = new GenericGF(0x011D, 256, 0);

    private final int[] expTable;
    private final int[] logTable;
    private final GenericGFPoly zero;
    private final int size;
    private final int generatorBase;

    public GenericGF(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        // Walks the powers of alpha = 2: shift left, and when the value reaches size, XOR with the
        // primitive to bring it back into range. For example, exp[7] = 0x80, doubling it gives
        // 0x100, and 0x11D reduces that to 0x1D = exp[8].
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // expTable[size - 1] is alpha^(size-1) = 1 again, so log(1) must stay 0.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GenericGFPoly(this, new int[]{0});
    }

    public int[] getExpTable() {
        return expTable;
    }

    public int[] getLogTable() {
        return logTable;
    }

    public GenericGFPoly getZero() {
        return zero;
    }

    public int getSize() {
        return size;
    }

    public int getGeneratorBase() {
        return generatorBase;
    }

    public int multiply(int a, int b) {
        // 0 has no logarithm (logTable[0] is left at 0), so it is handled before any table lookup.
        if (a == 0 || b == 0) {
            return 0;
        }
        // Logs add modulo size - 1 because alpha^(size-1) = 1; e.g. multiply(0x80, 2) adds 7 + 1 =
        // 8 and returns 0x1D.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

}
