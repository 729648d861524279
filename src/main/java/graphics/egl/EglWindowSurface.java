package graphics.egl;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;

import gl.EglCore;
import gl.EglUtils;
import runtime.Checks;
import wrappers.EglConfigWrapper;
import wrappers.EglConstants;
import wrappers.EglDisplayWrapper;
import wrappers.EglSurfaceWrapper;

public class EglWindowSurface extends EglBitmapSurface {

    /**
     * Creates an EGL window surface for the given SurfaceTexture.
     */
    public EglWindowSurface(EglCore eglCore, SurfaceTexture surface) {
        super(eglCore, createWindowSurface(eglCore, surface));
    }

    /**
     * Throws if EGL reports an error; the core's config must not be null.
     */
    private static EglSurfaceWrapper createWindowSurface(EglCore ectx, SurfaceTexture surface) {
        int[] e = new int[1];
        // The list holds only the NONE terminator, so the surface gets default attributes.
        e[0] = EglConstants.NONE;
        EglDisplayWrapper display = ectx.display;
        EglConfigWrapper config = ectx.config;
        Checks.checkNotNull(config);
        EglSurfaceWrapper es = new EglSurfaceWrapper(EGL14.eglCreateWindowSurface(display.handle, config.handle, surface, e, 0));
        EglUtils.checkEglError("eglCreateWindowSurface");
        if (es == EglConstants.NO_SURFACE) {
            throw new RuntimeException("surface was null");
        }
        return es;
    }

}
