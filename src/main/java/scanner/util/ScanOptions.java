/*
 * Abstract store of supported camera options plus numeric settings, with contains answering
 * whether one option value is supported. contains picks a collection by the option's exact runtime
 * class. For enum types it takes all values, for the set-backed types it takes the matching field,
 * and for anything else it takes an empty list. An empty set therefore means no value of that type
 * is supported.
 */
package scanner.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import camera.options.AudioChannel;
import camera.options.AudioEncoder;
import camera.options.CameraFacing;
import camera.options.CameraId;
import camera.options.CaptureMode;
import camera.options.CodedOption;
import camera.options.DrawMode;
import camera.options.FlashMode;
import camera.options.OutputFormat;
import camera.options.PreviewSurface;
import camera.options.ToggleState;
import camera.options.VideoEncoder;
import camera.options.WhiteBalance;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;

public abstract class ScanOptions {

    /**
     * The pairing used by contains: modes backs WhiteBalance, formats backs CameraFacing, hints
     * backs FlashMode, points backs ToggleState and flags backs OutputFormat.
     */
    public Set<WhiteBalance> modes = new HashSet<WhiteBalance>(5);
    public Set<CameraFacing> formats = new HashSet<CameraFacing>(2);
    public Set<FlashMode> hints = new HashSet<FlashMode>(4);
    public Set<ToggleState> points = new HashSet<ToggleState>(2);
    /**
     * contains does not consult symbols, extensions, encodings, patterns or codes. The numbers
     * given are initial capacities, not limits.
     */
    public Set<Size> symbols = new HashSet<Size>(15);
    public Set<Size> extensions = new HashSet<Size>(5);
    public Set<AspectRatio> encodings = new HashSet<AspectRatio>(4);
    public Set<AspectRatio> patterns = new HashSet<AspectRatio>(3);
    public Set<OutputFormat> flags = new HashSet<OutputFormat>(2);
    public Set<Integer> codes = new HashSet<Integer>(2);
    public boolean tryHarder;
    public boolean inverted;
    public boolean autoFocus;
    public float maxScore;
    public float minScore;
    public float exposure;
    public float zoom;

    public final boolean contains(CodedOption opt) {
        // Exact class equality is used, so an option whose runtime class is a subclass of a listed
        // type matches no branch and yields false. A null opt throws here.
        Class<? extends CodedOption> optClass = opt.getClass();
        // Enum options accept every value; the others only those in their set.
        Collection<?> all = null;
        if (AudioChannel.class.equals(optClass)) {
            all = Arrays.asList(AudioChannel.values());
        } else if (CameraFacing.class.equals(optClass)) {
            all = Collections.unmodifiableSet(formats);
        } else if (FlashMode.class.equals(optClass)) {
            all = Collections.unmodifiableSet(hints);
        } else if (DrawMode.class.equals(optClass)) {
            all = Arrays.asList(DrawMode.values());
        } else if (ToggleState.class.equals(optClass)) {
            all = Collections.unmodifiableSet(points);
        } else if (CaptureMode.class.equals(optClass)) {
            all = Arrays.asList(CaptureMode.values());
        } else if (VideoEncoder.class.equals(optClass)) {
            all = Arrays.asList(VideoEncoder.values());
        } else if (AudioEncoder.class.equals(optClass)) {
            all = Arrays.asList(AudioEncoder.values());
        } else if (WhiteBalance.class.equals(optClass)) {
            all = Collections.unmodifiableSet(modes);
        } else if (CameraId.class.equals(optClass)) {
            all = Arrays.asList(CameraId.values());
        } else if (PreviewSurface.class.equals(optClass)) {
            all = Arrays.asList(PreviewSurface.values());
        } else if (OutputFormat.class.equals(optClass)) {
            all = Collections.unmodifiableSet(flags);
        }
        if (null == all) {
            all = Collections.emptyList();
        }
        // Example: a FlashMode absent from hints gives false, while any DrawMode gives true. The
        // unmodifiable wrappers change only mutability, not membership.
        return all.contains(opt);
    }
}
