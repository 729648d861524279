/*
 * Static helpers shared by the barcode code. They hold lookup tables from integer format bits and
 * value-type constants to logging enums, and they convert scanner options into the logged list of
 * requested formats. They also log one model-load event when the logger's rate check allows it. A
 * cached probe records whether the bundled thick model is present; both the load event and the
 * scanner factory read it to choose thick or thin.
 */
package app.barcode;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.util.SparseArray;

import com.google.mlkit.vision.barcode.Barcode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.data.BarcodeFormatOption;
import app.data.ResultKey;
import app.data.ResultKeyBuilder;
import app.data.LoggedBarcodeFormat;
import app.data.LogEventBuilder;
import app.data.LoggedValueType;
import app.data.LoadEventBuilder;
import app.data.LoadEvent;
import app.data.EventLogger;
import app.data.ImmutableListBuilder;
import app.data.LogEvent;
import app.data.LoggedModelType;
import app.data.EventSourceType;
import app.data.LogEventType;

public final class BarcodeScannerUtils {

    /**
     * Keys are single format bits doubling from 1 to 4096, plus -1 for an unknown format.
     */
    public static final SparseArray formatMap = new SparseArray<>();

    /**
     * Maps the thirteen Barcode value-type constants to the matching logged value types.
     */
    public static final SparseArray typeMap = new SparseArray<>();

    /**
     * Holds null until the first probe, then the Boolean result, which is reused by every later
     * call.
     */
    public static final AtomicReference thickModelCache = new AtomicReference<>();

    /**
     * Uses the same thirteen format bits as formatMap, without -1, mapped to option values;
     * toOptions reads only this table.
     */
    @SuppressLint({"UseSparseArrays"})
    public static final Map barcodeFormatMap;

    static {
        formatMap.put(-1, LoggedBarcodeFormat.FORMAT_UNKNOWN);
        formatMap.put(1, LoggedBarcodeFormat.FORMAT_CODE_128);
        formatMap.put(2, LoggedBarcodeFormat.FORMAT_CODE_39);
        formatMap.put(4, LoggedBarcodeFormat.FORMAT_CODE_93);
        formatMap.put(8, LoggedBarcodeFormat.FORMAT_CODABAR);
        formatMap.put(16, LoggedBarcodeFormat.FORMAT_DATA_MATRIX);
        formatMap.put(32, LoggedBarcodeFormat.FORMAT_EAN_13);
        formatMap.put(64, LoggedBarcodeFormat.FORMAT_EAN_8);
        formatMap.put(128, LoggedBarcodeFormat.FORMAT_ITF);
        formatMap.put(256, LoggedBarcodeFormat.FORMAT_QR_CODE);
        formatMap.put(512, LoggedBarcodeFormat.FORMAT_UPC_A);
        formatMap.put(1024, LoggedBarcodeFormat.FORMAT_UPC_E);
        formatMap.put(2048, LoggedBarcodeFormat.FORMAT_PDF417);
        formatMap.put(4096, LoggedBarcodeFormat.FORMAT_AZTEC);

        typeMap.put(Barcode.TYPE_UNKNOWN, LoggedValueType.TYPE_UNKNOWN);
        typeMap.put(Barcode.TYPE_CONTACT_INFO, LoggedValueType.TYPE_CONTACT_INFO);
        typeMap.put(Barcode.TYPE_EMAIL, LoggedValueType.TYPE_EMAIL);
        typeMap.put(Barcode.TYPE_ISBN, LoggedValueType.TYPE_ISBN);
        typeMap.put(Barcode.TYPE_PHONE, LoggedValueType.TYPE_PHONE);
        typeMap.put(Barcode.TYPE_PRODUCT, LoggedValueType.TYPE_PRODUCT);
        typeMap.put(Barcode.TYPE_SMS, LoggedValueType.TYPE_SMS);
        typeMap.put(Barcode.TYPE_TEXT, LoggedValueType.TYPE_TEXT);
        typeMap.put(Barcode.TYPE_URL, LoggedValueType.TYPE_URL);
        typeMap.put(Barcode.TYPE_WIFI, LoggedValueType.TYPE_WIFI);
        typeMap.put(Barcode.TYPE_GEO, LoggedValueType.TYPE_GEO);
        typeMap.put(Barcode.TYPE_CALENDAR_EVENT, LoggedValueType.TYPE_CALENDAR_EVENT);
        typeMap.put(Barcode.TYPE_DRIVER_LICENSE, LoggedValueType.TYPE_DRIVER_LICENSE);

        barcodeFormatMap = new HashMap<>();
        barcodeFormatMap.put(1, BarcodeFormatOption.CODE_128);
        barcodeFormatMap.put(2, BarcodeFormatOption.CODE_39);
        barcodeFormatMap.put(4, BarcodeFormatOption.CODE_93);
        barcodeFormatMap.put(8, BarcodeFormatOption.CODABAR);
        barcodeFormatMap.put(16, BarcodeFormatOption.DATA_MATRIX);
        barcodeFormatMap.put(32, BarcodeFormatOption.EAN_13);
        barcodeFormatMap.put(64, BarcodeFormatOption.EAN_8);
        barcodeFormatMap.put(128, BarcodeFormatOption.ITF);
        barcodeFormatMap.put(256, BarcodeFormatOption.QR_CODE);
        barcodeFormatMap.put(512, BarcodeFormatOption.UPC_A);
        barcodeFormatMap.put(1024, BarcodeFormatOption.UPC_E);
        barcodeFormatMap.put(2048, BarcodeFormatOption.PDF417);
        barcodeFormatMap.put(4096, BarcodeFormatOption.AZTEC);
    }

    public static ResultKey toOptions(BarcodeScannerOptions barcodeScannerOptions) {
        int desiredFormats = barcodeScannerOptions.formats;
        ImmutableListBuilder formatSetBuilder = new ImmutableListBuilder();
        // No format bits set means all formats
        if (desiredFormats == 0) {
            formatSetBuilder.addAll(barcodeFormatMap.values());
        } else {
            // Each key is one bit, so a mask of 288 (256 plus 32) selects QR_CODE and EAN_13; the
            // order follows HashMap iteration, and bits outside the thirteen keys are ignored.
            for (Map.Entry entry : ((HashMap<Integer, BarcodeFormatOption>) barcodeFormatMap).entrySet()) {
                if ((((Integer) entry.getKey()).intValue() & desiredFormats) != 0) {
                    formatSetBuilder.add(entry.getValue());
                }
            }
        }
        ResultKeyBuilder builder = new ResultKeyBuilder(6);
        builder.value = formatSetBuilder.build();
        return new ResultKey(builder);
    }

    public static void logLoadEvent(EventLogger logger, EventSourceType sourceType) {
        // elapsedRealtime gives milliseconds since boot; this one reading serves both the rate
        // check and the stored last-logged time.
        long loadStartNanos = SystemClock.elapsedRealtime();
        LogEventType eventType = LogEventType.ON_DEVICE_BARCODE_LOAD;
        if (logger.mayLog(eventType, loadStartNanos)) {
            // The time is stored before the event is built and sent, so it is recorded even if a
            // later step throws.
            logger.lastLogged.put(eventType, loadStartNanos);
            LogEventBuilder builder = new LogEventBuilder(1);
            // The model type comes from the process-wide bundled-model probe, not from any one
            // detector.
            builder.modelType = isThickModelAvailable() ? LoggedModelType.TYPE_THICK : LoggedModelType.TYPE_THIN;
            LoadEventBuilder ssBuilder = new LoadEventBuilder();
            ssBuilder.sourceType = sourceType;
            LoadEvent extension = new LoadEvent(ssBuilder);
            builder.load = extension;
            logger.log(LogEvent.of(builder), eventType, logger.libraryVersion());
        }
    }

    public static boolean isThickModelAvailable() {
        // Two threads making the first call at the same time may both run the probe, and each then
        // stores its own result.
        if (thickModelCache.get() != null) {
            return (Boolean) thickModelCache.get();
        }

        // The first call reads the application context through MlKitContext.getInstance(), so that
        // instance must already be available.
        boolean isFound = BundledScannerBackend.isAvailable(MlKitContext.getInstance().getApplicationContext());
        thickModelCache.set(isFound);
        return isFound;
    }

}
