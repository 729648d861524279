/*
 * Pairs an EGL surface handle with the EglCore it belongs to, and holds a width and height that
 * start at -1.
 */
package graphics.egl;

import gl.EglCore;
import wrappers.EglSurfaceWrapper;

public class EglSurface {

    public EglCore context;
    public EglSurfaceWrapper surface;

    // -1 until known; queried from EGL when needed.
    public int width;
    public int height;

    public EglSurface(EglCore eglCore, EglSurfaceWrapper surface) {
        context = eglCore;
        this.surface = surface;
        width = -1;
        height = -1;
    }

}
