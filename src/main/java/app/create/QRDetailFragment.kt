/*
 * Shows a saved QR code: its type icon and label, its image, and buttons to share, delete, edit or
 * go back. Everything comes from fragment arguments. "qr_type" picks the icon and label, "qr_path"
 * names the image file that is loaded and shared, "qr_data" holds the fields turned into text
 * before sharing, and "qr_qrdbdata" is the row to delete. Views are found through a cache that is
 * emptied when the view is destroyed. The fragment handles every button click itself, and share
 * and delete log analytics events tagged with the displayed label.
 */
package app.create

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import scanner.qrcode.barcode.reader.ui.model.FieldList
import scanner.qrcode.barcode.reader.ui.model.QRDBData
import java.io.File
import scanner.qrcode.barcode.reader.R

class QRDetailFragment : BaseQRFragment(), View.OnClickListener {

    /**
     * Numeric type code kept as a string. It is parsed with toInt in onViewCreated, where a
     * non-numeric value throws NumberFormatException.
     */
    lateinit var qrType: String

    /**
     * Views already found, keyed by id. findViewById below uses this map instead of the base
     * viewCache.
     */
    val viewCache4 = mutableMapOf<Int, View>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_qr_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing "qr_type" key, or no arguments at all, falls back to "2004" (website).
        qrType = arguments?.getString("qr_type", "2004") ?: "2004"

        val typeImageView = findViewById(R.id.qrTypeImage) as AppCompatImageView
        // For example, "2003" gives the location icon, and a code not listed here, such as "2006",
        // falls to the edit icon.
        val imageResId = when (qrType.toInt()) {
            2005 -> {
                R.drawable.ic_event_icon
            }
            2004 -> {
                R.drawable.ic_website_icon
            }
            2001 -> {
                R.drawable.ic_contact_icon
            }
            2003 -> {
                R.drawable.ic_location_icon
            }
            2002 -> {
                R.drawable.ic_wifi_icon
            }
            else -> {
                R.drawable.ic_edit_button
            }
        }
        typeImageView.setImageDrawable(
            ContextCompat.getDrawable(getBaseActivity(), imageResId),
        )

        (findViewById(R.id.qrTypeText) as AppCompatTextView).text = getQRManager().typeLabel(
            qrType.toInt()
        )

        // The share click reads this same path argument again.
        val MetaQRFile = File(arguments?.getString("qr_path") ?: "")

        // Loads the image through a file Uri. Glide ties the request to this fragment's lifecycle.
        Glide.with(this).load(Uri.fromFile(MetaQRFile)).into(findViewById(R.id.qrImage) as AppCompatImageView)

        (findViewById(R.id.qrShareButton) as AppCompatImageView).setOnClickListener(this)
        (findViewById(R.id.qrEditButton) as AppCompatImageView).setOnClickListener(this)
        (findViewById(R.id.qrDeleteButton) as AppCompatImageView).setOnClickListener(this)
        (findViewById(R.id.qrDownloadButton) as AppCompatImageView).setOnClickListener(this)
        (findViewById(R.id.backButtonImage) as AppCompatImageView).setOnClickListener(this)
    }

    /** Looks up a view of this fragment's layout, caching the result by id. */
    fun findViewById(id: Int): View? {
        var foundView = viewCache4[id]
        if (foundView == null) {
            // When the view is null, or the id is not in the layout, null is returned and nothing
            // is cached, so the next call looks again.
            foundView = view?.findViewById(id) ?: return null
            viewCache4[id] = foundView
        }
        return foundView
    }

    fun finishActivity() {
        activity?.finish()
    }

    override fun onClick(v: View) {
        // Edit and back both only finish the host activity; no edit screen is opened here.
        when (v.id) {
            R.id.qrShareButton -> {
                val params = HashMap<String, String>()
                // The label set in onViewCreated becomes the analytics "type" value.
                params["type"] = (findViewById(R.id.qrTypeText) as AppCompatTextView).text.toString()
                val context = requireContext()
                if (params.isNotEmpty()) {
                    val bundle = Bundle()
                    for ((key, value) in params) {
                        bundle.putString(key, value)
                    }
                    FirebaseAnalytics.getInstance(context).logEvent("create_share", bundle)
                }

                // If "qr_data" is missing, the cast to the non-null FieldList throws before any
                // sharing happens.
                getQRManager().buildQrText(
                    (arguments?.getSerializable("qr_data") as FieldList).fields
                )
                getBaseActivity().shareQrImage(
                    arguments?.getString("qr_path") ?: ""
                )
            }
            R.id.backButtonImage, R.id.qrEditButton -> {
                finishActivity()
            }
            R.id.qrDeleteButton -> {
                val params = HashMap<String, String>()
                params["type"] = (findViewById(R.id.qrTypeText) as AppCompatTextView).text.toString()
                val context = requireContext()
                if (params.isNotEmpty()) {
                    val bundle = Bundle()
                    for ((key, value) in params) {
                        bundle.putString(key, value)
                    }
                    FirebaseAnalytics.getInstance(context).logEvent("create_delete", bundle)
                }

                // The !! requires a "qr_qrdbdata" argument. Without it this throws after the
                // delete event has already been logged, and nothing is deleted.
                getQRManager().deleteRow(
                    (arguments?.getSerializable("qr_qrdbdata") as QRDBData?)!!,
                    getBaseActivity().application
                )
                // The activity is finished 500 ms later. Handler() binds to the current thread's
                // looper, which is the main thread here because clicks are delivered there.
                Handler().postDelayed(
                    {
                        finishActivity()
                    },
                    500
                )
            }
        }
    }

    /**
     * This replaces the base version, so only viewCache4 is emptied and the base viewCache is not.
     */
    override fun clearViews() {
        viewCache4.clear()
    }

    override fun onDestroyView() {
        // The base onDestroyView calls the overridden clearViews, so viewCache4 is cleared twice;
        // it ends up empty either way.
        super.onDestroyView()
        viewCache4.clear()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
