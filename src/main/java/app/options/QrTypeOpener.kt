/*
 * Opens the QR creation screen for a chosen list position, passing the mapped type code to the
 * fragment as a string argument.
 */
package app.options

import android.os.Bundle
import scanner.qrcode.barcode.reader.ui.activity.QRScannerActivity
import app.create.CreateQrFragment

class QrTypeOpener(val host: OptionsFragment) : (Int) -> Unit {
    override fun invoke(item: Int): Unit = host.run {
        // Positions 4 and 5 are crossed, so 4 maps to 2006 and 5 maps to 2005; any other position
        // gives 0.
        val qrType = when (item) {
            0 -> 2001
            1 -> 2002
            2 -> 2003
            3 -> 2004
            5 -> 2005
            4 -> 2006
            else -> 0
        }
        // The cast throws if the host fragment is detached or its activity is not a
        // QRScannerActivity.
        val scannerActivity = activity as QRScannerActivity
        CreateQrFragment()
        val fragment = CreateQrFragment()
        fragment.arguments = Bundle().apply {
            putString("qr_type", qrType.toString())
        }
        scannerActivity.updateToolbarForFragment(fragment)
        scannerActivity.replaceFragment(fragment, "CreateQRFragment", false)
    }
}
