/*
 * Holds an int count and a boolean flag and writes them into a Parcel in the safe-parcel layout,
 * each as an int header followed by its value.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class BooleanIntParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BooleanIntParcelable> CREATOR = new BooleanIntParcelableCreator();
    public int count;
    public boolean enabled;

    public BooleanIntParcelable() {
    }

    public BooleanIntParcelable(int i, boolean z) {
        this.count = i;
        this.enabled = z;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int i2 = SafeParcelWriter.beginObjectHeader(parcel);
        // The next header, 262146, is 4 << 16 | 2: field 2, four bytes.
        int count = this.count;
        // Field header: (size << 16) | field id.
        parcel.writeInt(262146);
        parcel.writeInt(count);
        int enabled = this.enabled ? 1 : 0;
        // 262147 = 4 << 16 | 3: field 3, with the flag written as the int 1 or 0.
        parcel.writeInt(262147);
        parcel.writeInt(enabled);
        SafeParcelWriter.finishObjectHeader(parcel, i2);
    }
}
