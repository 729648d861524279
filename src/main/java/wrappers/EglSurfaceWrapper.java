/*
 * Holds one EGL surface handle as an immutable value. Equality and hash follow the handle, so two
 * null handles are equal and a null handle hashes to 0.
 */
package wrappers;

import android.opengl.EGLSurface;

/** An EGL surface handle; two wrappers are equal when their handles are. */
public final class EglSurfaceWrapper {

    public final EGLSurface handle;

    public EglSurfaceWrapper(EGLSurface handle) {
        this.handle = handle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EglSurfaceWrapper && java.util.Objects.equals(handle, ((EglSurfaceWrapper) o).handle);
    }

    @Override
    public int hashCode() {
        return handle == null ? 0 : handle.hashCode();
    }
}
