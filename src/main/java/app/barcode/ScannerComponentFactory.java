/*
 * Component factory that wraps the container's MlKitContext in a new BarcodeScannerFactory;
 * INSTANCE is the shared stateless object.
 */
package app.barcode;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ScannerComponentFactory implements ComponentFactory {

    public static final ScannerComponentFactory INSTANCE = new ScannerComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return new BarcodeScannerFactory(container.get(MlKitContext.class));
    }
}
