/*
 * Handles clicks on the QR creation form, with the action fixed by the kind given when the
 * listener is built. For the start kind it reads the input views for the fragment's current
 * qrType, refills the fragment's shared items list with FormField entries, and encodes them into
 * pendingText. It then either updates the record in qrDbData and opens the detail screen, or saves
 * a new record through the QR manager. Each of those paths ends by logging an analytics event. The
 * other kinds open date or time pickers seeded from the fragment's start or end calendar, show the
 * options screen, or launch a contact picker.
 */
package app.create

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.webkit.URLUtil
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import com.google.firebase.analytics.FirebaseAnalytics
import scanner.qrcode.barcode.reader.ui.model.FieldList
import model.FormField
import scanner.qrcode.barcode.reader.R
import scanner.qrcode.barcode.reader.ui.activity.QRScannerActivity
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Each button gets its own instance with one kind. Any kind outside the companion constants falls
 * to the else branch and opens the contact picker.
 */
class QRCreateClickListener(private val fragment: CreateQrFragment, private val kind: Int) : View.OnClickListener  {
    override fun onClick(view: View?) {
        when (kind) {
            KIND_START -> {
                // The type code is compared as a string. A value other than "2001" to "2006"
                // matches no branch, so the click does nothing.
                val typeQR:String=fragment.qrType
                when (typeQR) {
                    "2001" -> {
                        // Only the name is required. The other five fields are saved even when
                        // empty. A name of only spaces counts as blank and shows the message
                        // instead.
                        if (!fragment.getTextOf(fragment.formView.findViewById(R.id.etName)).isBlank()) {
                            // The same items list is reused across clicks, so it is cleared first.
                            // Without this, fields from an earlier save or another type would pile
                            // up.
                            fragment.items.clear()

                            // The order of these adds sets the order of fields in items and in the
                            // FieldList built from it. Each entry holds the read value, a field
                            // code and a label.
                            fragment.items.add(FormField(fragment.getBaseActivity().readText(fragment.formView.findViewById<AppCompatEditText>(R.id.etName)),3001,"Name"))
                            fragment.items.add(FormField(fragment.getBaseActivity().readText(fragment.formView.findViewById<AppCompatEditText>(R.id.etOrganisation)),3002,"Organisation"))
                            fragment.items.add(FormField(fragment.getBaseActivity().readText(fragment.formView.findViewById<AppCompatEditText>(R.id.etAddress)),3003,"Address"))
                            fragment.items.add(FormField(fragment.getBaseActivity().readText(fragment.formView.findViewById<AppCompatEditText>(R.id.etPhone)),3004,"Phone"))
                            fragment.items.add(FormField(fragment.getBaseActivity().readText(fragment.formView.findViewById<AppCompatEditText>(R.id.etEmail)),3005,"Email"))
                            fragment.items.add(FormField(fragment.getBaseActivity().readText(fragment.formView.findViewById<AppCompatEditText>(R.id.etNotes)),
                                3006,"Notes"))

                            // This must run after items is filled. The returned pendingText is
                            // used by both the update path and the save path.
                            fragment.pendingText = fragment.getBaseActivity().encodeQrToFile(fragment.items, fragment.qrType.toInt())
                            // A non-null qrDbData means an existing record is being edited: it is
                            // updated and the detail screen opens here. Otherwise typeCode is set
                            // and a new record is saved, and no detail screen is started in this
                            // method.
                            fragment.qrDbData?.let {
                                fragment.getQRManager().updateData(it, fragment.getBaseActivity().application)
                                fragment.startDetailActivity("2001", fragment.pendingText, FieldList(fragment.items))
                                logEvent("create_edit")
                            } ?: run {
                                // logEvent reads typeCode to label the event, so it is assigned
                                // before the call below.
                                fragment.typeCode = "2001"
                                fragment.getQRManager().saveInDB(2001, fragment.getQRManager().typeLabel(2001), FieldList(fragment.items),fragment.pendingText, fragment.getBaseActivity().application, 10001)
                                logEvent("create_complete")
                            }
                        } else fragment.showMessage("Please enter name")
                    }
                    "2002" -> {
                        if (!fragment.getTextOf(fragment.formView.findViewById(R.id.etSSID)).isBlank()) {
                            fragment.items.clear()
                            // The spinner's selected item is stored as text and added before SSID
                            // and password.
                            fragment.items.add(FormField(fragment.formView.findViewById<AppCompatSpinner>(R.id.wifiType).selectedItem.toString(),3016,"Wifi"))
                            fragment.items.add(FormField(fragment.getBaseActivity().readText(fragment.formView.findViewById<AppCompatEditText>(R.id.etSSID)),3010,"SSID"))
                            fragment.items.add(FormField(fragment.getBaseActivity().readText(fragment.formView.findViewById<AppCompatEditText>(R.id.etPassword)),3009,"Password"))

                            fragment.pendingText = fragment.getBaseActivity().encodeQrToFile(fragment.items, fragment.qrType.toInt())
                            fragment.qrDbData?.let {
                                fragment.getQRManager().updateData(it, fragment.getBaseActivity().application)
                                fragment.startDetailActivity("2002", fragment.pendingText, FieldList(fragment.items))
                                logEvent("create_edit")
                            } ?: run {
                                fragment.typeCode = "2002"
                                fragment.getQRManager().saveInDB(2002, fragment.getQRManager().typeLabel(2002), FieldList(fragment.items),fragment.pendingText, fragment.getBaseActivity().application, 10001)
                                logEvent("create_complete")
                            }
                        } else fragment.showMessage("SSID cannot be blank")
                    }
                    "2003" -> {
                        // Only empty text is rejected. Whitespace or non-numeric values pass,
                        // because nothing here parses them as numbers.
                        if (fragment.getTextOf(fragment.formView.findViewById(R.id.etLongitude))!="" &&
                            fragment.getTextOf(fragment.formView.findViewById(R.id.etLatitude))!="") {
                            fragment.items.clear()
                            // Latitude is added before longitude, although the check above tests
                            // them in the opposite order. Values come straight from the views
                            // rather than through readText.
                            fragment.items.add(FormField(fragment.formView.findViewById<AppCompatEditText>(R.id.etLatitude).text.toString(),3012,"Latitude"))
                            fragment.items.add(FormField(fragment.formView.findViewById<AppCompatEditText>(R.id.etLongitude).text.toString(),3013,"Longitude"))
                            fragment.pendingText = fragment.getBaseActivity().encodeQrToFile(fragment.items, fragment.qrType.toInt())
                            fragment.qrDbData?.let {
                                fragment.getQRManager().updateData(it, fragment.getBaseActivity().application)
                                fragment.startDetailActivity("2003", fragment.pendingText, FieldList(fragment.items))
                                logEvent("create_edit")
                            } ?: run {
                                fragment.typeCode = "2003"
                                fragment.getQRManager().saveInDB(2003, fragment.getQRManager().typeLabel(2003), FieldList(fragment.items),fragment.pendingText, fragment.getBaseActivity().application, 10001)
                                logEvent("create_complete")
                            }
                        } else fragment.showMessage("Please enter latitude and longitude")
                    }
                    "2004" -> {
                        if (!fragment.getTextOf(fragment.formView.findViewById(R.id.etURL)).isBlank() &&
                            URLUtil.isValidUrl(fragment.getTextOf(fragment.formView.findViewById(R.id.etURL)))) {
                            fragment.items.clear()
                            fragment.items.add(FormField(fragment.formView.findViewById<AppCompatEditText>(R.id.etURL).text.toString(),3007,"URL"))
                            fragment.pendingText = fragment.getBaseActivity().encodeQrToFile(fragment.items, fragment.qrType.toInt())
                            fragment.qrDbData?.let {
                                fragment.getQRManager().updateData(it, fragment.getBaseActivity().application)
                                fragment.startDetailActivity("2004", fragment.pendingText, FieldList(fragment.items))
                                logEvent("create_edit")
                            } ?: run {
                                fragment.typeCode = "2004"
                                fragment.getQRManager().saveInDB(2004, fragment.getQRManager().typeLabel(2004), FieldList(fragment.items),fragment.pendingText, fragment.getBaseActivity().application, 10001)
                                logEvent("create_complete")
                            }
                        } else fragment.showMessage("Please enter a valid Url.")
                    }
                    "2005" -> {
                        // The event form has no validation, so an empty name, location or
                        // description is saved as is.
                        fragment.items.clear()
                        val name:String=fragment.getTextOf(fragment.formView.findViewById(R.id.etEventName))
                        fragment.items.add(FormField(name,3018,"Event name"))
                        // startMillis is formatted with the device's default time zone. The time
                        // part is 24-hour and zero-padded, so 9:05:07 becomes "090507" after the
                        // literal T.
                        val startMillis:String = SimpleDateFormat("yyyyMMdd'T'HHmmss").format(fragment.startMillis)
                        fragment.items.add(FormField(startMillis,3020,"Start Time"))
                        val endMillis:String = SimpleDateFormat("yyyyMMdd'T'HHmmss").format(fragment.endMillis)
                        fragment.items.add(FormField(endMillis,3021,"End Time"))
                        val location:String=fragment.getTextOf(fragment.formView.findViewById(R.id.etLocation))
                        fragment.items.add(FormField(location,3019,"Location"))
                        val desc:String=fragment.getTextOf(fragment.formView.findViewById(R.id.etDescription))
                        fragment.items.add(FormField(desc,3022,"Description"))

                        fragment.pendingText = fragment.getBaseActivity().encodeQrToFile(fragment.items, fragment.qrType.toInt())
                        fragment.qrDbData?.let {
                            fragment.getQRManager().updateData(it, fragment.getBaseActivity().application)
                            fragment.startDetailActivity("2005", fragment.pendingText, FieldList(fragment.items))
                            logEvent("create_edit")
                        } ?: run {
                            fragment.typeCode = "2005"
                            fragment.getQRManager().saveInDB(2005, fragment.getQRManager().typeLabel(2005), FieldList(fragment.items),fragment.pendingText, fragment.getBaseActivity().application, 10001)
                            logEvent("create_complete")
                        }
                    }
                    "2006" -> {
                        // Blank or whitespace-only text shows the message. Otherwise the raw text
                        // becomes the single field.
                        if (!fragment.getTextOf(fragment.formView.findViewById(R.id.etText)).isBlank()) {
                            fragment.items.clear()
                            fragment.items.add(FormField(fragment.formView.findViewById<AppCompatEditText>(R.id.etText).text.toString(),3017,"Text"))

                            fragment.pendingText = fragment.getBaseActivity().encodeQrToFile(fragment.items, fragment.qrType.toInt())
                            fragment.qrDbData?.let {
                                fragment.getQRManager().updateData(it, fragment.getBaseActivity().application)
                                fragment.startDetailActivity("2006", fragment.pendingText, FieldList(fragment.items))
                                logEvent("create_edit")
                            } ?: run {
                                fragment.typeCode = "2006"
                                fragment.getQRManager().saveInDB(2006, fragment.getQRManager().typeLabel(2006), FieldList(fragment.items),fragment.pendingText, fragment.getBaseActivity().application, 10001)
                                logEvent("create_complete")
                            }
                        } else fragment.showMessage("Please enter some text")
                    }
                }
            }
            // The picker opens on the date held in the start calendar. Calendar.MONTH is
            // zero-based, as DatePickerDialog expects, so it is passed unchanged.
            KIND_EVENT_START_DATE -> {
                DatePickerDialog(
                    fragment.getBaseActivity(),
                    DatePickerListener(fragment, 0),
                    fragment.getStartCalendar().get(Calendar.YEAR),
                    fragment.getStartCalendar().get(Calendar.MONTH),
                    fragment.getStartCalendar().get(Calendar.DATE)
                ).show()
            }
            KIND_EVENT_START_TIME -> {
                // The last argument, true, shows the clock in 24-hour form, which matches the
                // HOUR_OF_DAY value passed in.
                TimePickerDialog(
                    fragment.getBaseActivity(),
                    TimePickerListener(fragment, 0),
                    fragment.getStartCalendar().get(Calendar.HOUR_OF_DAY),
                    fragment.getStartCalendar().get(Calendar.MINUTE),
                    true

                ).show()
            }
            KIND_EVENT_END_DATE -> {
                DatePickerDialog(
                    fragment.getBaseActivity(),
                    DatePickerListener(fragment, 1),
                    fragment.getEndCalendar().get(Calendar.YEAR),
                    fragment.getEndCalendar().get(Calendar.MONTH),
                    fragment.getEndCalendar().get(Calendar.DATE)
                ).show()
            }
            KIND_EVENT_END_TIME -> {
                TimePickerDialog(
                    fragment.getBaseActivity(),
                    TimePickerListener(fragment, 1),
                    fragment.getEndCalendar().get(Calendar.HOUR_OF_DAY),
                    fragment.getEndCalendar().get(Calendar.MINUTE),
                    true
                ).show()
            }
            // The options screen is shown only when the host activity is QRScannerActivity. Under
            // any other host the click is ignored.
            KIND_EDIT -> {
                if (fragment.activity is QRScannerActivity) {
                    (fragment.activity as QRScannerActivity).showOptionsFragment()
                }
            }
            else -> {
                // ACTION_PICK on the phone-data URI asks the user to pick one contact phone entry.
                val contactPickerIntent = Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                )
                // The result comes back to the fragment, not to this listener, tagged with
                // contactRequestCode.
                fragment.startActivityForResult(contactPickerIntent, fragment.contactRequestCode)
            }
        }
    }

    // Logs the event with the label of the fragment's current type code
    private fun logEvent(eventName: String) {
        // The map holds one entry, "type", which is copied into the analytics bundle below.
        val params = HashMap<String, String?>()
        // typeCode must be a numeric string, such as "2004", because toInt() throws on anything
        // else.
        params["type"] = fragment.getQRManager().typeLabel(fragment.typeCode.toInt())
        // requireContext throws if the fragment is no longer attached when the event is logged.
        val context = fragment.requireContext()
        if (params.isNotEmpty()) {
            val bundle = Bundle()
            for ((key, value) in params) {
                bundle.putString(key, value)
            }
            // The event name passed in, "create_edit" or "create_complete", is sent with the type
            // label as its only parameter.
            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
        }
    }

    /**
     * These are the values for kind. Any other integer reaches the contact-picker branch in
     * onClick.
     */
    companion object {
        const val KIND_START = 0
        const val KIND_EDIT = 1
        const val KIND_EVENT_START_DATE = 2
        const val KIND_EVENT_START_TIME = 3
        const val KIND_EVENT_END_DATE = 4
        const val KIND_EVENT_END_TIME = 5
    }

}
