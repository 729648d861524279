package app.barcode;

import h5.d_2;
import h5.g_2;

public final class DetectorComponentFactory implements g_2 {

    public static final DetectorComponentFactory INSTANCE = new DetectorComponentFactory();

    @Override
    public final Object a(d_2 container) {
        return new BarcodeScannerProvider(container.a(BarcodeScannerFactory.class), container.a(w6.d_2.class));
    }
}
