package app.barcode;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.util.Objects;

import app.data.e8_2;
import app.data.f2_2;
import app.data.f9_2;
import app.data.i8_2;
import app.data.j8_2;
import app.data.kb;
import app.data.m8_2;
import app.data.p0_2;
import app.data.pb;
import app.data.s8_2;
import app.data.t8_2;

/**
 * Barcode scanner event log entry
 */
public final class BarcodeLogEvent implements kb {
    public final BarcodeDetector detector;
    public final long timestamp;
    public final t8_2 sourceType;
    public final p0_2 formats;
    public final p0_2 types;
    public final InputImage frame;


    public BarcodeLogEvent(BarcodeDetector detector, long startTime, t8_2 sourceType, p0_2 formatSet, p0_2 extTypeSet, InputImage frame) {
        this.detector = detector;
        this.timestamp = startTime;
        this.sourceType = sourceType;
        this.formats = formatSet;
        this.types = extTypeSet;
        this.frame = frame;
    }


    /**
     * @see kb#a()
     */
    public final pb a() {
        BarcodeDetector detectorModel = this.detector;
        long startTimeMs = this.timestamp;
        t8_2 sourceType = this.sourceType;
        p0_2 barcodeFormats = this.formats;
        p0_2 barcodeTypes = this.types;
        InputImage inputImage = this.frame;
        Objects.requireNonNull(detectorModel);
        f2_2 builder = new f2_2(2);
        f2_2 commonBuilder = new f2_2(1);
        commonBuilder.c = Long.valueOf(startTimeMs) & 0x7fffffffffffffffL;
        commonBuilder.a = sourceType;
        commonBuilder.b = BarcodeDetector.loggingInfo;
        commonBuilder.e = commonBuilder.d = Boolean.TRUE;
        builder.a = new m8_2(commonBuilder);
        BarcodeScannerOptions options = detectorModel.options;
        builder.c = BarcodeScannerUtils.toOptions(options);
        builder.d = barcodeFormats.f();
        builder.e = barcodeTypes.f();
        int format = inputImage.getFormat();
        Objects.requireNonNull(BarcodeDetector.imageUtils);
        int imageFormat = inputImage.getFormat();
        int sizeBytes;
        if (imageFormat == -1) {
            Bitmap ibitmap = inputImage.getBitmapInternal();
            Objects.requireNonNull(ibitmap, "null reference");
            sizeBytes = ibitmap.getAllocationByteCount();
        } else if (imageFormat == 17 || imageFormat == 842094169) {
            ByteBuffer ibuffer = inputImage.getByteBuffer();
            Objects.requireNonNull(ibuffer, "null reference");
            sizeBytes = ibuffer.limit();
        } else if (imageFormat == 35) {
            Image.Plane[] planes = inputImage.getPlanes();
            Objects.requireNonNull(planes, "null reference");
            // The Y plane holds one byte a pixel; the U and V planes add half as much again.
            sizeBytes = (planes[0].getBuffer().limit() * 3) / 2;
        } else {
            sizeBytes = 0;
        }
        ImageInfoBuilder imageBuilder = new ImageInfoBuilder();
        imageBuilder.n = (format == -1) ? i8_2.BITMAP : ((format == 35) ? i8_2.YUV_420_888 : ((format == 842094169) ? i8_2.YV12 : ((format == 16) ? i8_2.NV16 : ((format != 17) ? i8_2.UNKNOWN_FORMAT : i8_2.NV21))));
        imageBuilder.o = Integer.valueOf(sizeBytes).intValue() & 0x7fffffff;
        builder.b = new j8_2(imageBuilder);
        e8_2 eventBuilder = new e8_2(1);
        eventBuilder.c = detectorModel.usesThickModel ? s8_2.TYPE_THICK : s8_2.TYPE_THIN;
        eventBuilder.d = new f9_2(builder);
        return pb.c(eventBuilder);
    }
}
