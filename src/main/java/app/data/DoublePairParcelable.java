package app.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class DoublePairParcelable extends f3.a_2 {
    public static final Parcelable.Creator<DoublePairParcelable> CREATOR = new DoublePairParcelableCreator();
    public final double x;
    public final double y;

    public DoublePairParcelable(double d, double d2) {
        this.x = d;
        this.y = d2;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int i2 = c.b_2.m(parcel, 20293);
        double x = this.x;
        // Field header: (size << 16) | field id.
        parcel.writeInt(524289);
        parcel.writeDouble(x);
        double y = this.y;
        // 524290 = (8 << 16) | 2: y is field 2.
        parcel.writeInt(524290);
        parcel.writeDouble(y);
        c.b_2.q(parcel, i2);
    }
}
