/*
 * Deferred GL block that configures whatever texture is currently bound to the texture's target,
 * so it must run between bind and unbind.
 */
package scanner.gl;

import android.opengl.GLES20;

import com.otaliastudios.opengl.core.Egloo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TextureUploadTask extends Lambda<Unit> implements Function0<Unit> {

    public final Texture texture;
    public final Integer internalFormat;

    public TextureUploadTask(Texture texture, Integer internalFormat) {
        super(0);
        this.texture = texture;
        this.internalFormat = internalFormat;
    }

    @Override
    public Unit invoke() {
        int target = texture.target;
        // Storage is allocated only when all five values are known, and any null skips it. Passing
        // null pixels allocates storage without uploading data.
        if (null != texture.width && null != texture.height && null != texture.format && null != internalFormat && null != texture.type) {
            GLES20.glTexImage2D(target, 0, internalFormat, texture.width, texture.height, 0, texture.format, texture.type, null);
        }
        // Non-mipmapped filtering and clamp-to-edge wrapping keep the texture complete in OpenGL
        // ES 2.0 without mipmaps, even for non-power-of-two sizes.
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, (float) GLES20.GL_NEAREST);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, (float) GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        Egloo.checkGlError("glTexParameter");
        return Unit.INSTANCE;
    }
}
