package f3;

import android.os.Parcelable;

/** Base of the SafeParcel values: they hold no file descriptors. */
public abstract class a_2 implements Parcelable {

    @Override
    public final int describeContents() {
        return 0;
    }
}
