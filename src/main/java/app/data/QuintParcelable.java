/*
 * An immutable set of four ints and a long timestamp, written to a Parcel as safe-parcel fields 1
 * to 5, each as a header int followed by its value.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class QuintParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<QuintParcelable> CREATOR = new QuintParcelableCreator();
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final long timestamp;

    public QuintParcelable(int i, int i2, int i3, int i4, long j) {
        this.first = i;
        this.second = i2;
        this.third = i3;
        this.fourth = i4;
        this.timestamp = j;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int i2 = SafeParcelWriter.beginObjectHeader(parcel);
        // The headers for the four ints run from 262145 to 262148, that is, 4 << 16 plus ids 1 to
        // 4.
        int first = this.first;
        // Field header: (size << 16) | field id.
        parcel.writeInt(262145);
        parcel.writeInt(first);
        int second = this.second;
        parcel.writeInt(262146);
        parcel.writeInt(second);
        int third = this.third;
        parcel.writeInt(262147);
        parcel.writeInt(third);
        int fourth = this.fourth;
        parcel.writeInt(262148);
        parcel.writeInt(fourth);
        // 524293 = 8 << 16 | 5: the long is field 5, with eight bytes.
        long timestamp = this.timestamp;
        parcel.writeInt(524293);
        parcel.writeLong(timestamp);
        // Pairs with the begin call and closes the object from position i2.
        SafeParcelWriter.finishObjectHeader(parcel, i2);
    }
}
