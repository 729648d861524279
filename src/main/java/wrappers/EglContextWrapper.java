/*
 * Holds one EGL context handle as an immutable value. Equality and hash both follow the handle, so
 * two wrappers around the same context match as map keys, and a null handle hashes to 0.
 */
package wrappers;

import android.opengl.EGLContext;

/** An EGL context handle; two wrappers are equal when their handles are. */
public final class EglContextWrapper {

    public final EGLContext handle;

    public EglContextWrapper(EGLContext handle) {
        this.handle = handle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EglContextWrapper && java.util.Objects.equals(handle, ((EglContextWrapper) o).handle);
    }

    @Override
    public int hashCode() {
        return handle == null ? 0 : handle.hashCode();
    }
}
