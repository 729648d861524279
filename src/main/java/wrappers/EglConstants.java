/*
 * Re-exports EGL14 values as static constants and wraps EGL14.EGL_NO_SURFACE once in a shared
 * EglSurfaceWrapper; the private constructor prevents instances.
 */
package wrappers;

import android.opengl.EGL14;

/** The EGL constants the surfaces use. */
public final class EglConstants {

    public static final int NONE = EGL14.EGL_NONE;
    public static final int DRAW = EGL14.EGL_DRAW;
    public static final int WIDTH = EGL14.EGL_WIDTH;
    public static final int HEIGHT = EGL14.EGL_HEIGHT;
    public static final EglSurfaceWrapper NO_SURFACE = new EglSurfaceWrapper(EGL14.EGL_NO_SURFACE);

    private EglConstants() {
    }
}
