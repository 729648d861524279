/*
 * Preview surface kinds with codes 0 to 2, in declaration order.
 */
package camera.options;

public enum PreviewSurface implements CodedOption {
    SURFACE(0),
    TEXTURE(1),
    GL_SURFACE(2);

    public int code;
    PreviewSurface(int code) {
        this.code = code;
    }
}
