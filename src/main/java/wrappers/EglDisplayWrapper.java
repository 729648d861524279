/*
 * Holds one EGL display handle. With no equals override, two wrappers compare by identity.
 */
package wrappers;

import android.opengl.EGLDisplay;

/** An EGL display handle. */
public final class EglDisplayWrapper {

    public final EGLDisplay handle;

    public EglDisplayWrapper(EGLDisplay handle) {
        this.handle = handle;
    }
}
