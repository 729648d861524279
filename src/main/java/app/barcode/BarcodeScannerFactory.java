/*
 * Builds a barcode detector for a given options object on the shared ML Kit context, picking which
 * scanner backend serves it and which logger it reports to.
 */
package app.barcode;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import app.data.EventLogger;
import app.data.CheckUtils;
import cache.LazyInstanceMap;

public final class BarcodeScannerFactory extends LazyInstanceMap {

    public final MlKitContext component;

    public BarcodeScannerFactory(MlKitContext component) {
        super(1);
        this.component = component;
    }

    @Override
    public final Object create(Object options) {
        BarcodeScannerOptions barcodeScannerOptions = (BarcodeScannerOptions) options;
        Context appContext = this.component.getApplicationContext();
        // The logger config name depends on the cached thick-model probe in BarcodeScannerUtils.
        EventLogger logger = CheckUtils.getFirelogConfig(!BarcodeScannerUtils.isThickModelAvailable() ? "play-services-mlkit-barcode-scanning" : "barcode-scanning");
        // The bundled backend is used when it is present locally or when the Play services APK
        // version is at least 204500000; otherwise the Play services backend is used.
        BarcodeScannerBackend scannerBackend = (BundledScannerBackend.isAvailable(appContext) || GoogleApiAvailabilityLight.getInstance().getApkVersion(appContext) >= 204500000) ? new BundledScannerBackend(appContext, barcodeScannerOptions, logger) : new PlayServicesScannerBackend(appContext, barcodeScannerOptions, logger);
        return new BarcodeDetector(this.component, barcodeScannerOptions, scannerBackend, logger);
    }
}
