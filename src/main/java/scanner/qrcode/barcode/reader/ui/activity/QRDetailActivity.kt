/*
 * Hosts the QR detail screen. It reads the type, image path, field list and stored record from the
 * launching intent and copies them under the same keys into an arguments bundle. It then adds a
 * QRDetailFragment to the qrDetailFrame container in one committed transaction.
 */
package scanner.qrcode.barcode.reader.ui.activity

import android.os.Bundle
import app.options.ResultActivity
import app.create.QRDetailFragment
import scanner.qrcode.barcode.reader.R
import scanner.qrcode.barcode.reader.ui.model.QRDBData
import scanner.qrcode.barcode.reader.ui.model.FieldList

class QRDetailActivity : ResultActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_detail)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val resultType = intent.getStringExtra("qr_type")
        val resultImagePath = intent.getStringExtra("qr_path")
        // Both casts throw if the extra is missing, so the launcher must supply qr_data and
        // qr_qrdbdata.
        val resultData = intent.getSerializableExtra("qr_data") as FieldList
        val qrDBData = intent.getSerializableExtra("qr_qrdbdata") as QRDBData

        val qrDetailFragment = QRDetailFragment()
        val args = Bundle().apply {
            putString("qr_type", resultType)
            putString("qr_path", resultImagePath)
            putSerializable("qr_data", resultData)
            putSerializable("qr_qrdbdata", qrDBData)
        }
        qrDetailFragment.arguments = args
        fragmentTransaction.add(R.id.qrDetailFrame, qrDetailFragment, "CreateQRFragment")
        fragmentTransaction.commit()
    }
}
