/*
 * Holds one block's data codewords and its error correction codewords; the arrays are kept and
 * returned as given, so the creator and every reader share the same arrays.
 */
package graphics.bits;

// One Reed-Solomon block: its data codewords and the EC codewords computed from them.
public final class BlockPair {

    private final byte[] dataBytes;
    private final byte[] errorCorrectionBytes;

    public BlockPair(byte[] data, byte[] ec) {
        dataBytes = data;
        errorCorrectionBytes = ec;
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }

    public byte[] getErrorCorrectionBytes() {
        return errorCorrectionBytes;
    }

}
