/*
 * Turns the outcome of a barcode detection task into navigation for the scanning fragment. A
 * failure shows a fixed message through the fragment. A success casts the result to a barcode list
 * and, if it holds any barcodes, logs a "scan" analytics event, has the host activity fill an
 * intent for QRInfoActivity, and starts that activity. Mode 0 is tagged "gallery" and then
 * finishes the scanner activity. Any other mode is tagged "camera" and sets the shared loading
 * flag, so later results are ignored while that flag stays set.
 */
package app.create

import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.mlkit.vision.barcode.Barcode
import scanner.qrcode.barcode.reader.ui.activity.QRInfoActivity
import scanner.qrcode.barcode.reader.ui.activity.QRScannerActivity
import scanner.qrcode.barcode.reader.ui.fragment.ScanQRFragment
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

class BarcodeResultListener(
    val fragment: ScanQRFragment,
    val mode: Int
) : OnFailureListener, OnSuccessListener<Any> {
    /**
     * Every exception from the detection task gets the same message, and the exception itself is
     * not inspected.
     */
    override fun onFailure(e: Exception) {
        fragment.showMessage("No Barcode found")
    }

    override fun onSuccess(barcodes: Any) {
        when{
            mode == 0 -> {
                // The result arrives typed as Any, so this cast makes it a list for the rest of
                // the branch. Only the List type is checked at runtime.
                barcodes as List<Barcode>
                // An empty list leaves the screen unchanged and shows no message.
                if (barcodes.isNotEmpty()) {
                    val params = HashMap<String, String>()
                    params["scan"] = "gallery"
                    val context = fragment.requireContext()
                    if (params.isNotEmpty()) {
                        val bundle = Bundle()
                        for ((key, value) in params) {
                            bundle.putString(key, value)
                        }
                        FirebaseAnalytics.getInstance(context).logEvent("scan", bundle)
                    }

                    val intent = Intent(
                        fragment.requireActivity().applicationContext,
                        QRInfoActivity::class.java
                    )
                    // The host activity fills the intent from the barcode list, so this call must
                    // come before startActivity.
                    fragment.getBaseActivity()
                        .buildResultIntent(barcodes, intent, 10002)
                    fragment.startActivity(intent)
                    (fragment.activity as QRScannerActivity).finish()
                }
            }else -> {
                barcodes as List<Barcode>
                // Results are dropped if the fragment is detached or a previous result is still
                // being handled. Without this check, each repeated success would start another
                // activity.
                if (fragment.activity != null && !fragment.getQRManager().loading) {
                    if (barcodes.isNotEmpty() ) {
                        val params = HashMap<String, String>()
                        params["scan"] = "camera"
                        val context = fragment.requireContext()
                        if (params.isNotEmpty()) {
                            val bundle = Bundle()
                            for ((key, value) in params) {
                                bundle.putString(key, value)
                            }
                            FirebaseAnalytics.getInstance(context).logEvent("scan", bundle)
                        }

                        // The flag is set before the launch, so the check above rejects results
                        // that arrive next.
                        fragment.getQRManager().loading = true
                        val intent =
                            Intent(
                                fragment.requireActivity().applicationContext,
                                QRInfoActivity::class.java
                            )
                        fragment.getBaseActivity()
                            .buildResultIntent(barcodes, intent, 10002)
                        fragment.startActivity(intent)
                    }
                }
            }
        }
    }
}
