/*
 * An immutable record of an int code and three strings, written to a Parcel as safe-parcel fields
 * 1 to 4 in declaration order.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableWithThreeStrings extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableWithThreeStrings> CREATOR = new ParcelableWithThreeStringsCreator();
    public final int code;
    public final String first;
    public final String second;
    public final String third;

    /**
     * Any of the strings may be null; writeToParcel decides how a null is written.
     */
    public ParcelableWithThreeStrings(int i, String str, String str2, String str3) {
        this.code = i;
        this.first = str;
        this.second = str2;
        this.third = str3;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The value i2 returned here is passed back to finishObjectHeader at the end, so the two calls
        // bracket the fields.
        int i2 = SafeParcelWriter.beginObjectHeader(parcel);
        // The next header, 262145, is 4 << 16 | 1: field 1, four bytes, holding code.
        int code = this.code;
        // Field header: (size << 16) | field id.
        parcel.writeInt(262145);
        parcel.writeInt(code);
        // With false as the last argument, SafeParcelWriter writes no field at all for a null
        // string.
        SafeParcelWriter.writeString(parcel, 2, this.first, false);
        SafeParcelWriter.writeString(parcel, 3, this.second, false);
        SafeParcelWriter.writeString(parcel, 4, this.third, false);
        SafeParcelWriter.finishObjectHeader(parcel, i2);
    }
}
