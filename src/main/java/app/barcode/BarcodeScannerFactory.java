package app.barcode;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import app.data.EventLogger;
import app.data.CheckUtils;

public final class BarcodeScannerFactory extends r1.c_2 {

    public final w6.h_2 component;

    public BarcodeScannerFactory(w6.h_2 component) {
        super(1);
        this.component = component;
    }

    @Override
    public final Object a(Object options) {
        y6.b_2 barcodeScannerOptions = (y6.b_2) options;
        Context appContext = this.component.b();
        EventLogger remoteModelManagerMlKit = CheckUtils.getFirelogConfig(!BarcodeScannerUtils.isThickModelAvailable() ? "play-services-mlkit-barcode-scanning" : "barcode-scanning");
        BarcodeScannerBackend scannerBackend = (Hint.isAvailable(appContext) || GoogleApiAvailabilityLight.getInstance().getApkVersion(appContext) >= 204500000) ? new Hint(appContext, barcodeScannerOptions, remoteModelManagerMlKit) : new Level(appContext, barcodeScannerOptions, remoteModelManagerMlKit);
        return new BarcodeDetector(this.component, barcodeScannerOptions, scannerBackend, remoteModelManagerMlKit);
    }
}
