/*
 * Wraps one OpenGL ES texture name together with the unit and target it binds to. The
 * three-argument constructor either adopts a given id or generates a new name and, while bound,
 * applies TextureUploadTask's sampling parameters to it. bind and unbind must bracket any GL call
 * meant for this texture.
 */
package scanner.gl;

import android.opengl.GLES20;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import com.otaliastudios.opengl.core.Egloo;

public final class Texture {

    public final int unit;
    public final int target;
    public final int id;
    public final Integer width;
    public final Integer height;
    public final Integer format;
    public final Integer type;

    // Set bits of mask select the default unit and target.
    public Texture(int unit, int target, Integer id, int mask) {
        // Example: mask 3 replaces both unit and target with the defaults, while mask 0 keeps the
        // caller's values.
        this((mask & 1) != 0 ? GLES20.GL_TEXTURE0 : unit, (mask & 2) != 0 ? 36197 : target, null);
    }

    public Texture(int unit, int target, Integer id) {
        this.unit = unit;
        this.target = target;
        width = null;
        height = null;
        format = null;
        type = null;
        int textureId;
        if (id == null) {
            int[] storage = new int[1];
            Intrinsics.checkNotNullParameter(storage, "storage");
            // glGenTextures writes the new name into a one-element copy, which is then stored back
            // into storage[0].
            int[] generated = Arrays.copyOf(storage, 1);
            GLES20.glGenTextures(1, generated, 0);
            storage[0] = generated[0];
            Egloo.checkGlError("glGenTextures");
            textureId = storage[0];
        } else {
            textureId = id;
        }
        this.id = textureId;
        if (id == null) {
            // A newly generated texture is configured while bound.
            TextureUploadTask task = new TextureUploadTask(this, null);
            Intrinsics.checkNotNullParameter(this, "<this>");
            Intrinsics.checkNotNullParameter(task, "block");
            bind();
            task.invoke();
            unbind();
        }
    }

    public void bind() {
        GLES20.glActiveTexture(unit);
        GLES20.glBindTexture(target, id);
        Egloo.checkGlError("bind");
    }

    public void unbind() {
        GLES20.glBindTexture(target, 0);
        // Unbinding also resets the active unit to GL_TEXTURE0, so callers cannot rely on the
        // previously active unit afterwards.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        Egloo.checkGlError("unbind");
    }

}
