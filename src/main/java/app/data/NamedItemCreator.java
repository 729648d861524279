package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Same layout as NamedEntryCreator but with field ids shifted down by one.
 */
public final class NamedItemCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // iR is the end position; fields are read until the parcel position reaches it.
        int iR = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: 0 and null.
        int i = 0;
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < iR) {
            int i2 = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            char c = (char) i2;
            // Field ids: 1 is the first string, 2 the second, 3 the int.
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        // Unknown field ids are passed to skipUnknownField with their header rather than
                        // read, so the loop keeps going.
                        SafeParcelReader.skipUnknownField(parcel, i2);
                    } else {
                        i = SafeParcelReader.readInt(parcel, i2);
                    }
                } else {
                    str2 = SafeParcelReader.createString(parcel, i2);
                }
            } else {
                str = SafeParcelReader.createString(parcel, i2);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, iR);
        return new NamedItem(str, str2, i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new NamedItem[i];
    }
}
