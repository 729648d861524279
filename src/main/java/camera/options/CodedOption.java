package camera.options;

import com.otaliastudios.cameraview.controls.Control;

/**
 * A camera option whose constants carry an integer code.
 */
public interface CodedOption extends Control {
}
