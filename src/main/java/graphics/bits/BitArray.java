/*
 * Stores an append-only sequence of bits, packed 32 to an int, in an array that doubles when it is
 * full. appendBits and appendBitArray both go through appendBit, so growth and size are handled in
 * one place.
 */
package graphics.bits;

import java.util.Arrays;

// Growable bit sequence, most significant bit of each appended value first.
public final class BitArray {

    /**
     * Bit i sits in words[i >> 5] at position i & 31, so the sequence fills each word from its low
     * bit upward; the first 128 bits fit without growing.
     */
    private int[] words = new int[4];
    private int size;

    public int getSize() {
        return size;
    }

    public int sizeInBytes() {
        // Rounds up to whole bytes, e.g. 9 bits give (9 + 7) >> 3 = 2.
        return (size + 7) >> 3;
    }

    public boolean get(int i) {
        return (words[i >> 5] & (1 << (i & 31))) != 0;
    }

    public void appendBit(boolean bit) {
        // Size equal to the capacity in bits means every slot is used, so the array doubles before
        // the new bit is written.
        if (size == words.length << 5) {
            words = Arrays.copyOf(words, words.length << 1);
        }
        if (bit) {
            words[size >> 5] |= 1 << (size & 31);
        }
        size++;
    }

    // Appends the low numBits of value, highest of them first; higher bits are ignored.
    public void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("numBits must be between 0 and 32");
        }
        for (int i = numBits - 1; i >= 0; i--) {
            // e.g. appendBits(0b1101, 3) appends 1, 0, 1, and bit 3 is never read.
            appendBit(((value >>> i) & 1) != 0);
        }
    }

    public void appendBitArray(BitArray other) {
        for (int i = 0; i < other.size; i++) {
            appendBit(other.get(i));
        }
    }

}
