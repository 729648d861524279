package y6;

/** Barcode scanner options: {@link #a} is the bit set of formats to detect, 0 for all. */
public final class b_2 {

    public final int a;

    public b_2(int formats) {
        a = formats;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof b_2 && ((b_2) o).a == a);
    }

    @Override
    public int hashCode() {
        return a;
    }
}
