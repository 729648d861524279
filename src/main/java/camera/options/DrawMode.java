/*
 * Drawing mode choices: OFF has code 0, and the other three have codes 1 to 3.
 */
package camera.options;

public enum  DrawMode implements CodedOption {
    OFF(0),
    DRAW_3X3(1),
    DRAW_4X4(2),
    DRAW_PHI(3);

    public int code;
    DrawMode(int code) {
        this.code = code;
    }
}
