package scanner.qrcode.barcode.reader.ui.activity

import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.options.ResultActivity
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import scanner.qrcode.barcode.reader.R
import scanner.qrcode.barcode.reader.ui.model.FieldList
import java.io.File

class QRInfoActivity : ResultActivity(), View.OnClickListener {
    /**
     * Stays empty until onCreate builds it, so the click handlers rely on onCreate having run
     * first.
     */
    var qrContent: String = ""
    override fun onBackPressed() {
        // super.onBackPressed is not called; the screen closes through finish once
        // backPressHandler.handleBackPress returns.
        backPressHandler.handleBackPress()
        finish()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Each branch compares against the id of a view looked up at click time; branches are
            // tried in order and the first match runs.
            findViewById<View>(R.id.qrShareButton).id -> {
                val map = hashMapOf<String, String>()
                map.put("type", findViewById<AppCompatTextView>(R.id.qrTypeText).text.toString())
                if (map.isNotEmpty()) {
                    val bundle = Bundle()
                    for ((key, value) in map) {
                        bundle.putString(key, value)
                    }
                    FirebaseAnalytics.getInstance(this).logEvent("qrcode_share", bundle);
                }
                val imagePath = intent?.getStringExtra("qr_path") ?: ""
                // The options dialog gets the raw qrContent, not the trimmed text shown on screen.
                showOptionsDialog(imagePath, qrContent)
            }

            findViewById<View>(R.id.qrOpenButton).id -> {
                val map = hashMapOf<String, String>()
                map.put("type", findViewById<AppCompatTextView>(R.id.qrTypeText).text.toString())
                if (map.isNotEmpty()) {
                    val bundle = Bundle()
                    for ((key, value) in map) {
                        bundle.putString(key, value)
                    }
                    FirebaseAnalytics.getInstance(this).logEvent("qrcode_search", bundle);
                }
                // qr_type arrives as a string: a missing extra gives 0, and non-numeric text makes
                // toInt throw NumberFormatException.
                openQuery(qrContent, intent.getStringExtra("qr_type")?.toInt() ?: 0)
            }

            findViewById<View>(R.id.searchInfoText).id -> {
                val map = hashMapOf<String, String>()
                map.put("type", findViewById<AppCompatTextView>(R.id.qrTypeText).text.toString())
                if (map.isNotEmpty()) {
                    val bundle = Bundle()
                    for ((key, value) in map) {
                        bundle.putString(key, value)
                    }
                    FirebaseAnalytics.getInstance(this).logEvent("qrcode_search", bundle);
                }
                // Uses the same event name and action as the open button, so the two taps are
                // indistinguishable in analytics.
                openQuery(qrContent, intent.getStringExtra("qr_type")?.toInt() ?: 0)
            }

            findViewById<View>(R.id.qrInfoText).id -> {
                if ((intent.getStringExtra("qr_type")?.toInt() ?: 0) == 2004 || qrContent.startsWith("upi://")) {
                    openQuery(qrContent, intent.getStringExtra("qr_type")?.toInt() ?: 0)
                    // The return skips the copy below, so tapping this kind of text never copies
                    // it.
                    return
                }
                copyText(findViewById<AppCompatTextView>(R.id.qrInfoText).text.toString())
            }

            findViewById<View>(R.id.qrCopyButton).id -> {
                copyText(findViewById<AppCompatTextView>(R.id.qrInfoText).text.toString())
            }

            findViewById<View>(R.id.backButtonImage).id -> {
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_info)
        val voidClass = baseViewModel
        val resultData = intent.getSerializableExtra("qr_data") as FieldList
        qrContent = voidClass.buildQrText(resultData.fields)

        findViewById<AppCompatTextView>(R.id.qrTypeText).setText(baseViewModel.typeLabel(intent.getStringExtra("qr_type")?.toInt() ?: 0))
        // The shown text is trimmed, so copying takes the displayed text while share
        // and open use qrContent.
        findViewById<AppCompatTextView>(R.id.qrInfoText).text = qrContent.trim()

        // Payment links are shown underlined
        if ((intent.getStringExtra("qr_type")?.toInt() ?: 0) == 2004 || qrContent.startsWith("upi://")) {
            findViewById<AppCompatTextView>(R.id.qrInfoText).apply {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        }

        val imagePath = intent?.getStringExtra("qr_path") ?: ""

        // Loads the saved image file into qrImage through Glide's request manager for this
        // activity.
        Glide.get(this).requestManagerRetriever.get(this).load(Uri.fromFile(File(imagePath))).into(findViewById<AppCompatImageView>(R.id.qrImage))

        findViewById<AppCompatImageView>(R.id.qrShareButton).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.qrOpenButton).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.searchInfoText).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.backButtonImage).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.qrInfoText).setOnClickListener(this)
        // Every listener is this activity, so each of these six views needs a matching branch in
        // onClick.
        findViewById<AppCompatImageView>(R.id.qrCopyButton).setOnClickListener(this)
    }
}
