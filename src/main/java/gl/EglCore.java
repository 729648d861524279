/*
 * Extends EglBase with the config the context was made from, so whoever holds this object has the
 * display, context and config together, plus EglBase's querySurface.
 */
package gl;

import wrappers.EglConfigWrapper;
import wrappers.EglContextWrapper;
import wrappers.EglDisplayWrapper;

/** An EGL display and context together with the config the context was made with. */
public class EglCore extends EglBase {

    public final EglConfigWrapper config;

    public EglCore(EglDisplayWrapper display, EglConfigWrapper config, EglContextWrapper eglContext) {
        super(display, eglContext);
        this.config = config;
    }
}
