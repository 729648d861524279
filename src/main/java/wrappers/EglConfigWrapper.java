/*
 * Holds one EGLConfig in a final field fixed at construction.
 */
package wrappers;

import android.opengl.EGLConfig;

/** An EGL config handle. */
public final class EglConfigWrapper {

    public final EGLConfig handle;

    public EglConfigWrapper(EGLConfig handle) {
        this.handle = handle;
    }
}
