package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class NamedEntryCreator implements Parcelable.Creator {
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
            // Field ids: 2 is the first string, 3 the second, 4 the int; field 1 is not read.
            if (c != 2) {
                if (c != 3) {
                    if (c != 4) {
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
        return new NamedEntry(str, str2, i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new NamedEntry[i];
    }
}
