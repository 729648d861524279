package wrapper;

import com.google.android.gms.dynamic.IObjectWrapper;

/** An object passed across a binder by handle. */
public interface ObjectHandle extends IObjectWrapper {
}
