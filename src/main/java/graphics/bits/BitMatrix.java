/*
 * Holds either a byte grid or a growable object buffer, chosen by the constructor and recorded in
 * mode. In mode 0 the grid is height rows of width bytes, indexed [y][x]. get, set, setBit and
 * toString work only on this form. In mode 1 the storage is an Object[16] whose width field marks
 * a start index and whose height field is set by expand; the grid accessors would throw
 * ClassCastException there.
 */
package graphics.bits;

import kotlin.collections.ArraysKt;

public class BitMatrix {

    public final int mode;
    public Object bits;
    public int width;
    public int height;

    public BitMatrix(int width, int height) {
        mode = 0;
        bits = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public BitMatrix() {
        mode = 1;
        bits = new Object[16];
    }

    // Doubles the Object[] storage, copying the elements from index width on to the front.
    public void expand() {
        Object[] ll = (Object[]) bits, nl = new Object[ll.length << 1];
        ArraysKt.copyInto((Object[]) ll, nl, 0, width, ll.length);
        // The elements before index width are placed after the first block. With length 16 and
        // width 5, old 5..15 go to new 0..10 and old 0..4 go to new 11..15.
        ArraysKt.copyInto((Object[]) (ll = (Object[]) bits), nl, ll.length - width, 0, width);
        bits = nl;
        // After the copy the start index is 0. height becomes the old length, 16 in that example,
        // which is the number of filled slots.
        width = 0;
        height = ll.length;
    }

    @Override
    public String toString() {
        switch (mode) {
            case 0:
                byte[][] a = ((byte[][]) bits);
                StringBuilder sb = new StringBuilder((width * 2 * height) + 2);
                for (int i = 0; i < height; i++) {
                    byte[] ai = a[i];
                    for (int j = 0; j < width; j++) {
                        byte b = ai[j];
                        // Each cell takes two characters: " 0" or " 1" for those values and two
                        // spaces for any other byte. Each row ends in a newline.
                        if (b == 0)
                            sb.append(" 0");
                        else if (b == 1)
                            sb.append(" 1");
                        else
                            sb.append("  ");
                    }
                    sb.append('\n');
                }
                return sb.toString();
        }
        // Mode 1 has no custom text and falls back to Object.toString.
        return super.toString();
    }

    public byte get(int x, int y) {
        return ((byte[][]) bits)[y][x];
    }

    public void set(int x, int y, int value) {
        ((byte[][]) bits)[y][x] = (byte) value;
    }

    public void setBit(int x, int y, boolean value) {
        ((byte[][]) bits)[y][x] = (byte) (value ? 0b1 : 0b0);
    }

}
