/*
 * Holds an immutable pair of doubles, x and y, and writes them into a Parcel as safe-parcel fields
 * 1 and 2.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class DoublePairParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DoublePairParcelable> CREATOR = new DoublePairParcelableCreator();
    public final double x;
    public final double y;

    public DoublePairParcelable(double d, double d2) {
        this.x = d;
        this.y = d2;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int i2 = SafeParcelWriter.beginObjectHeader(parcel);
        // 524289 = 8 << 16 | 1: field 1 with a size of eight bytes, since a double takes eight
        // bytes.
        double x = this.x;
        // Field header: (size << 16) | field id.
        parcel.writeInt(524289);
        parcel.writeDouble(x);
        double y = this.y;
        // 524290 = 8 << 16 | 2 puts y in field 2.
        parcel.writeInt(524290);
        parcel.writeDouble(y);
        SafeParcelWriter.finishObjectHeader(parcel, i2);
    }
}
