/*
 * Creates an EGL window surface that renders into a SurfaceTexture, using the display and config
 * of the given EglCore. It passes the surface to EglBitmapSurface, so its pixels can be written
 * out as an image.
 */
package graphics.egl;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;

import gl.EglCore;
import com.otaliastudios.opengl.core.Egloo;
import kotlin.jvm.internal.Intrinsics;
import wrappers.EglConfigWrapper;
import wrappers.EglConstants;
import wrappers.EglDisplayWrapper;
import wrappers.EglSurfaceWrapper;

public class EglWindowSurface extends EglBitmapSurface {

    /**
     * Creates an EGL window surface for the given SurfaceTexture.
     */
    public EglWindowSurface(EglCore eglCore, SurfaceTexture surface) {
        // The surface is built in a static helper because the call to super must come first in a
        // constructor.
        super(eglCore, createWindowSurface(eglCore, surface));
    }

    private static EglSurfaceWrapper createWindowSurface(EglCore ectx, SurfaceTexture surface) {
        int[] e = new int[1];
        // The attribute list holds only the NONE terminator, so no extra surface attributes are
        // requested.
        e[0] = EglConstants.NONE;
        EglDisplayWrapper display = ectx.display;
        EglConfigWrapper config = ectx.config;
        // The EglCore must already have a config, or this check throws.
        Intrinsics.checkNotNull(config);
        EglSurfaceWrapper es = new EglSurfaceWrapper(EGL14.eglCreateWindowSurface(display.handle, config.handle, surface, e, 0));
        Egloo.checkEglError("eglCreateWindowSurface");
        // A NO_SURFACE handle is rejected with an exception, so the constructor never completes
        // holding one.
        if (es.equals(EglConstants.NO_SURFACE)) {
            throw new RuntimeException("surface was null");
        }
        return es;
    }

}
