/*
 * Mutable holder for one result's size, location, output format, count, raw bytes and validity
 * flag.
 */
package scanner.util;

import android.location.Location;

import camera.options.OutputFormat;
import com.otaliastudios.cameraview.size.Size;

public class ScanResult {

    public Size symbolType;
    public Location location;
    public OutputFormat format;
    public int count;
    public byte[] data;
    public boolean valid;
}
