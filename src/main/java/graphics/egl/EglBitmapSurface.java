/*
 * Copies the pixels of an EGL surface into a JPEG, PNG or other Bitmap format and writes them to a
 * stream. writeBitmap must run on a thread where this surface's context and surface are current,
 * or it throws. It takes the size from the width and height fields, or asks EGL when they hold -1.
 * It then reads RGBA pixels with glReadPixels, fills an ARGB_8888 Bitmap, compresses it and frees
 * it.
 */
package graphics.egl;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.GLES20;

import gl.EglBase;
import gl.EglCore;
import com.otaliastudios.opengl.core.Egloo;
import kotlin.jvm.internal.Intrinsics;
import wrappers.EglConstants;
import wrappers.EglContextWrapper;
import wrappers.EglSurfaceWrapper;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;

public abstract class EglBitmapSurface extends EglSurface {

    public EglBitmapSurface(EglCore eglCore, EglSurfaceWrapper surface) {
        super(eglCore, surface);
    }

    public final void writeBitmap(OutputStream os, Bitmap.CompressFormat f) {
        EglBase core = context;
        EglSurfaceWrapper current = surface;
        Objects.requireNonNull(core);
        // A null surface throws here, before any EGL state is read.
        Intrinsics.checkParameterIsNotNull(current, "eglSurface");
        // The pixels can only be read while this context and surface are current.
        boolean isCurrent = Intrinsics.areEqual(core.eglContext, new EglContextWrapper(EGL14.eglGetCurrentContext()))
                && Intrinsics.areEqual(current, new EglSurfaceWrapper(EGL14.eglGetCurrentSurface(EglConstants.DRAW)));
        if (!isCurrent) {
            throw new RuntimeException("Expected EGL context/surface is not current");
        }
        int w = width;
        if (w < 0)
            w = context.querySurface(surface, EglConstants.WIDTH);
        int h = height;
        if (h < 0)
            h = context.querySurface(surface, EglConstants.HEIGHT);
        // Four bytes are allocated per RGBA pixel, so a 1080 by 1920 surface needs 8,294,400
        // bytes.
        ByteBuffer buf = ByteBuffer.allocateDirect(w * h * 4);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
        Egloo.checkGlError("glReadPixels");
        // Rewinding puts the buffer at position 0, so copyPixelsFromBuffer reads from the first
        // pixel.
        buf.rewind();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.copyPixelsFromBuffer(buf);
        // Quality 90 applies to lossy formats such as JPEG; lossless formats ignore it.
        bmp.compress(f, 90, os);
        // The Bitmap is not used after compression, so its pixel memory is released right away.
        bmp.recycle();
    }

}
