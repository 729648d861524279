/*
 * Records the inputs of one barcode detection call and turns them into a logged event when
 * makeEvent is called. makeEvent builds a common part with the start time and source, and nests it
 * inside a detection part. That detection part also carries the converted scanner options, the
 * built format and type lists, and a format-and-size summary of the frame. The result is wrapped
 * in an event tagged thick or thin by the detector's model flag.
 */
package app.barcode;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.util.Objects;

import app.data.LogEventBuilder;
import app.data.DetectionPartBuilder;
import app.data.DetectionPart;
import app.data.LoggedImageFormat;
import app.data.LoggedImageInfo;
import app.data.LogEventSource;
import app.data.ImmutableListBuilder;
import app.data.LogEvent;
import app.data.LoggedModelType;
import app.data.EventSourceType;

/**
 * Barcode scanner event log entry
 */
public final class BarcodeLogEvent implements LogEventSource {
    /**
     * Must be non-null when makeEvent runs, which otherwise throws NullPointerException; its
     * options and model flag both feed the event.
     */
    public final BarcodeDetector detector;
    public final long timestamp;
    public final EventSourceType sourceType;
    public final ImmutableListBuilder formats;
    public final ImmutableListBuilder types;
    public final InputImage frame;


    public BarcodeLogEvent(BarcodeDetector detector, long startTime, EventSourceType sourceType, ImmutableListBuilder formatSet, ImmutableListBuilder extTypeSet, InputImage frame) {
        this.detector = detector;
        this.timestamp = startTime;
        this.sourceType = sourceType;
        this.formats = formatSet;
        this.types = extTypeSet;
        this.frame = frame;
    }


    /**
     * @see LogEventSource#makeEvent()
     */
    public final LogEvent makeEvent() {
        BarcodeDetector detectorModel = this.detector;
        long startTimeMs = this.timestamp;
        EventSourceType sourceType = this.sourceType;
        ImmutableListBuilder barcodeFormats = this.formats;
        ImmutableListBuilder barcodeTypes = this.types;
        InputImage inputImage = this.frame;
        Objects.requireNonNull(detectorModel);
        DetectionPartBuilder builder = new DetectionPartBuilder(2);
        DetectionPartBuilder commonBuilder = new DetectionPartBuilder(1);
        // Clearing the sign bit keeps the stored start time non-negative: -1 becomes
        // Long.MAX_VALUE, while any time of zero or more is unchanged.
        commonBuilder.c = Long.valueOf(startTimeMs) & 0x7fffffffffffffffL;
        commonBuilder.a = sourceType;
        commonBuilder.b = BarcodeDetector.loggingInfo;
        commonBuilder.e = commonBuilder.d = Boolean.TRUE;
        builder.a = new DetectionPart(commonBuilder);
        BarcodeScannerOptions options = detectorModel.options;
        builder.c = BarcodeScannerUtils.toOptions(options);
        builder.d = barcodeFormats.build();
        builder.e = barcodeTypes.build();
        int format = inputImage.getFormat();
        // Throws NullPointerException before any size work if BarcodeDetector.imageUtils is unset;
        // its value is not read further here.
        Objects.requireNonNull(BarcodeDetector.imageUtils);
        int imageFormat = inputImage.getFormat();
        int sizeBytes;
        // Format -1 is the bitmap case, measured by the bitmap's whole allocation rather than by
        // its pixel count.
        if (imageFormat == -1) {
            Bitmap ibitmap = inputImage.getBitmapInternal();
            Objects.requireNonNull(ibitmap, "null reference");
            sizeBytes = ibitmap.getAllocationByteCount();
        } else if (imageFormat == ImageFormat.NV21 || imageFormat == ImageFormat.YV12) {
            ByteBuffer ibuffer = inputImage.getByteBuffer();
            Objects.requireNonNull(ibuffer, "null reference");
            sizeBytes = ibuffer.limit();
        } else if (imageFormat == ImageFormat.YUV_420_888) {
            Image.Plane[] planes = inputImage.getPlanes();
            Objects.requireNonNull(planes, "null reference");
            // The Y plane holds one byte a pixel; the U and V planes add half as much again.
            sizeBytes = (planes[0].getBuffer().limit() * 3) / 2;
        } else {
            // Every other format, NV16 included, is logged with size zero, even though NV16 still
            // gets its own format value below.
            sizeBytes = 0;
        }
        ImageInfoBuilder imageBuilder = new ImageInfoBuilder();
        // format holds the same value as imageFormat; -1 maps to BITMAP, and anything outside the
        // five listed formats maps to UNKNOWN_FORMAT.
        imageBuilder.format = (format == -1) ? LoggedImageFormat.BITMAP : ((format == ImageFormat.YUV_420_888) ? LoggedImageFormat.YUV_420_888 : ((format == ImageFormat.YV12) ? LoggedImageFormat.YV12 : ((format == ImageFormat.NV16) ? LoggedImageFormat.NV16 : ((format != ImageFormat.NV21) ? LoggedImageFormat.UNKNOWN_FORMAT : LoggedImageFormat.NV21))));
        // The mask keeps the logged size non-negative; a YUV_420_888 frame whose Y plane has a
        // limit of 307200 bytes is stored as 460800.
        imageBuilder.sizeBytes = sizeBytes & 0x7fffffff;
        builder.b = new LoggedImageInfo(imageBuilder);
        LogEventBuilder eventBuilder = new LogEventBuilder(1);
        eventBuilder.modelType = detectorModel.usesThickModel ? LoggedModelType.TYPE_THICK : LoggedModelType.TYPE_THIN;
        eventBuilder.detection = new DetectionPart(builder);
        return LogEvent.of(eventBuilder);
    }
}
