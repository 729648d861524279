package app.barcode;

import h5.d_2;
import h5.g_2;

public final class ScannerComponentFactory implements g_2 {

    public static final ScannerComponentFactory INSTANCE = new ScannerComponentFactory();

    @Override
    public final Object a(d_2 container) {
        return new BarcodeScannerFactory(container.a(w6.h_2.class));
    }
}
