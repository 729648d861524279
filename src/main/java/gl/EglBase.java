/*
 * Pairs an EGL display with a context and queries surface attributes on that display, checking for
 * an EGL error after each query.
 */
package gl;

import android.opengl.EGL14;

import com.otaliastudios.opengl.core.Egloo;

import wrappers.EglContextWrapper;
import wrappers.EglDisplayWrapper;
import wrappers.EglSurfaceWrapper;

/** An EGL display with a context on it. */
public class EglBase {

    public final EglDisplayWrapper display;
    public final EglContextWrapper eglContext;

    public EglBase(EglDisplayWrapper display, EglContextWrapper eglContext) {
        this.display = display;
        this.eglContext = eglContext;
    }

    /** Queries one attribute of a surface, e.g. EGL_WIDTH. */
    public int querySurface(EglSurfaceWrapper surface, int what) {
        // eglQuerySurface writes its result into slot 0 of this one-element array, and the slot is
        // read only after the error check.
        int[] value = new int[1];
        EGL14.eglQuerySurface(display.handle, surface.handle, what, value, 0);
        Egloo.checkEglError("eglQuerySurface");
        return value[0];
    }
}
