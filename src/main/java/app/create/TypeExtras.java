/*
 * Stores the label for a numeric type code in an analytics map under the given key, then returns
 * the fragment's context for logging.
 */
package app.create;

import android.content.Context;

import java.util.HashMap;

import viewmodel.BaseViewModel;

/** Type code to label analytics param. */
public final class TypeExtras {
    public static Context putTypeExtra(String qr, BaseViewModel manager, HashMap extras, String type, CreateQrFragment fragment) {
        // parseInt throws NumberFormatException for non-numeric codes; "0" maps to typeLabel(0).
        extras.put(type, manager.typeLabel(Integer.parseInt(qr)));
        // requireContext throws IllegalStateException when the fragment is not attached.
        return fragment.requireContext();
    }
}
