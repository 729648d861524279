package c;

import android.os.Parcel;

/**
 * Writes the SafeParcel layout: each field starts with a header int, (size << 16) | field id,
 * or 0xFFFF0000 | id followed by the size as a second int when the size is only known later.
 */
public final class b_2 {

    /** Starts a field whose size is filled in by {@link #q}; returns where its data starts. */
    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Starts an object header; returns the position to pass to {@link #q}. */
    public static int m(Parcel parcel, int id) {
        return begin(parcel, id);
    }

    /** Ends the field or object started at start by writing its size. */
    public static void q(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Writes a string field; a null one is written as an empty field only when writeNull. */
    public static void g(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                parcel.writeInt(id);
            }
            return;
        }
        int start = begin(parcel, id);
        parcel.writeString(value);
        q(parcel, start);
    }
}
