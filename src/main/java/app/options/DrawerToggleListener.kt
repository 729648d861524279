/*
 * Drawer toggle for the scanner activity. After the drawer finishes opening or closing, it hides
 * the soft keyboard using the window token of the focused view.
 */
package app.options

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.drawerlayout.widget.DrawerLayout
import androidx.appcompat.app.ActionBarDrawerToggle
import scanner.qrcode.barcode.reader.R
import scanner.qrcode.barcode.reader.ui.activity.QRScannerActivity

/**
 * Construction fails if drawerLayout is null or is not a DrawerLayout, because of the cast in the
 * super call.
 */
class DrawerToggleListener(
    val activity: QRScannerActivity,
    drawerLayout: View?,
) : ActionBarDrawerToggle(
    activity,
    (drawerLayout as DrawerLayout),
    R.string.open,
    R.string.close
) {
    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)

        try {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val focusedView: View? = this.activity.currentFocus
            // With no focused view, the !! throws and the catch below swallows it, so the keyboard
            // is not hidden.
            imm.hideSoftInputFromWindow(focusedView!!.windowToken, 0)
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    override fun onDrawerClosed(view: View) {
        super.onDrawerClosed(view)

        try {
                val imm = this.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val focusedView = this.activity.currentFocus
                // Here a missing focus passes a null token instead of throwing.
                imm.hideSoftInputFromWindow(focusedView?.windowToken, 0)
            } catch (e: Exception) {
                e.stackTrace
            }
        }
    }
