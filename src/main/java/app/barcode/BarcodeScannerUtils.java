package app.barcode;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.data.bb;
import app.data.ResultKey;
import app.data.ResultKeyBuilder;
import app.data.d9_2;
import app.data.e8_2;
import app.data.e9_2;
import app.data.h9_2;
import app.data.i9_2;
import app.data.EventLogger;
import app.data.p0_2;
import app.data.pb;
import app.data.s8_2;
import app.data.t8_2;
import app.data.u8_2;

public final class BarcodeScannerUtils {

    public static final SparseArray formatMap = new SparseArray<>();

    public static final SparseArray typeMap = new SparseArray<>();

    public static final AtomicReference thickModelCache = new AtomicReference<>();

    @SuppressLint({"UseSparseArrays"})
    public static final Map barcodeFormatMap;

    static {
        formatMap.put(-1, d9_2.FORMAT_UNKNOWN);
        formatMap.put(1, d9_2.FORMAT_CODE_128);
        formatMap.put(2, d9_2.FORMAT_CODE_39);
        formatMap.put(4, d9_2.FORMAT_CODE_93);
        formatMap.put(8, d9_2.FORMAT_CODABAR);
        formatMap.put(16, d9_2.FORMAT_DATA_MATRIX);
        formatMap.put(32, d9_2.FORMAT_EAN_13);
        formatMap.put(64, d9_2.FORMAT_EAN_8);
        formatMap.put(128, d9_2.FORMAT_ITF);
        formatMap.put(256, d9_2.FORMAT_QR_CODE);
        formatMap.put(512, d9_2.FORMAT_UPC_A);
        formatMap.put(1024, d9_2.FORMAT_UPC_E);
        formatMap.put(2048, d9_2.FORMAT_PDF417);
        formatMap.put(4096, d9_2.FORMAT_AZTEC);

        typeMap.put(0, e9_2.TYPE_UNKNOWN);
        typeMap.put(1, e9_2.TYPE_CONTACT_INFO);
        typeMap.put(2, e9_2.TYPE_EMAIL);
        typeMap.put(3, e9_2.TYPE_ISBN);
        typeMap.put(4, e9_2.TYPE_PHONE);
        typeMap.put(5, e9_2.TYPE_PRODUCT);
        typeMap.put(6, e9_2.TYPE_SMS);
        typeMap.put(7, e9_2.TYPE_TEXT);
        typeMap.put(8, e9_2.TYPE_URL);
        typeMap.put(9, e9_2.TYPE_WIFI);
        typeMap.put(10, e9_2.TYPE_GEO);
        typeMap.put(11, e9_2.TYPE_CALENDAR_EVENT);
        typeMap.put(12, e9_2.TYPE_DRIVER_LICENSE);

        barcodeFormatMap = new HashMap<>();
        barcodeFormatMap.put(1, bb.CODE_128);
        barcodeFormatMap.put(2, bb.CODE_39);
        barcodeFormatMap.put(4, bb.CODE_93);
        barcodeFormatMap.put(8, bb.CODABAR);
        barcodeFormatMap.put(16, bb.DATA_MATRIX);
        barcodeFormatMap.put(32, bb.EAN_13);
        barcodeFormatMap.put(64, bb.EAN_8);
        barcodeFormatMap.put(128, bb.ITF);
        barcodeFormatMap.put(256, bb.QR_CODE);
        barcodeFormatMap.put(512, bb.UPC_A);
        barcodeFormatMap.put(1024, bb.UPC_E);
        barcodeFormatMap.put(2048, bb.PDF417);
        barcodeFormatMap.put(4096, bb.AZTEC);
    }

    public static ResultKey toOptions(BarcodeScannerOptions barcodeScannerOptions) {
        int desiredFormats = barcodeScannerOptions.formats;
        p0_2 formatSetBuilder = new p0_2();
        // No format bits set means all formats
        if (desiredFormats == 0) {
            formatSetBuilder.e(((HashMap) barcodeFormatMap).values());
        } else {
            for (Map.Entry entry : ((HashMap<Integer, bb>) barcodeFormatMap).entrySet()) {
                if ((((Integer) entry.getKey()).intValue() & desiredFormats) != 0) {
                    formatSetBuilder.c((bb) entry.getValue());
                }
            }
        }
        ResultKeyBuilder builder = new ResultKeyBuilder(6);
        builder.value = formatSetBuilder.f();
        return new ResultKey(builder);
    }

    public static void logLoadEvent(EventLogger logger, t8_2 sourceType) {
        long loadStartNanos = SystemClock.elapsedRealtime();
        u8_2 eventType = u8_2.ON_DEVICE_BARCODE_LOAD;
        if (logger.e(eventType, loadStartNanos)) {
            logger.i.put(eventType, loadStartNanos);
            e8_2 builder = new e8_2(1);
            builder.c = isThickModelAvailable() ? s8_2.TYPE_THICK : s8_2.TYPE_THIN;
            h9_2 ssBuilder = new h9_2();
            ssBuilder.a = sourceType;
            i9_2 extension = new i9_2(ssBuilder);
            builder.e = extension;
            logger.c(pb.c(builder), eventType, logger.d());
        }
    }

    public static boolean isThickModelAvailable() {
        if (thickModelCache.get() != null) {
            return (Boolean) thickModelCache.get();
        }

        boolean isFound = Hint.isAvailable(MlKitContext.getInstance().getApplicationContext());
        thickModelCache.set(isFound);
        return isFound;
    }

}
