/*
 * Component factory that builds the scanner provider from the container's BarcodeScannerFactory
 * and ExecutorSelector; INSTANCE is a shared, stateless object.
 */
package app.barcode;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class DetectorComponentFactory implements ComponentFactory {

    public static final DetectorComponentFactory INSTANCE = new DetectorComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return new BarcodeScannerProvider(container.get(BarcodeScannerFactory.class), container.get(ExecutorSelector.class));
    }
}
