/*
 * Hosts a single fragment container (scannerFrame) beside a side drawer, switching among the scan,
 * options, create and history screens and restyling a shared toolbar to suit each one. On creation
 * it builds the drawer list. On API 23 and above it first requests camera permission, plus
 * write-storage permission below API 33, before showing the scan screen. A denial shows a dialog,
 * and coming back from the app-details settings screen checks the permissions again. Screen
 * changes go through showScanFragment or showOptionsFragment, which restyle the toolbar and then
 * replace the fragment. Back presses are mapped from whichever fragment fills the frame, not
 * popped from the back stack.
 */
package scanner.qrcode.barcode.reader.ui.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import scanner.ui.adapter.NavigationAdapter
import app.create.CreateQrFragment
import app.create.HistoryFragment
import app.create.ScanClickListener
import listener.RecyclerItemClickListener
import scanner.model.NavItem
import app.options.DrawerToggleListener
import options.NavigationClickListener
import app.options.OptionsFragment
import app.options.ResultActivity
import app.options.ScanCloseListener
import scanner.qrcode.barcode.reader.R
import scanner.qrcode.barcode.reader.ui.fragment.ScanQRFragment

class QRScannerActivity : ResultActivity() {

    /**
     * onRequestPermissionsResult compares against this value to recognise the answer to the
     * request sent from onCreate.
     */
    val permissionRequestCode = 10001

    private lateinit var toggle: DrawerToggleListener

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_scanner)
        // Set up the drawer toggle
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)
        // onOptionsItemSelected reads this lateinit field, so it must be assigned here, before any
        // menu event can arrive.
        toggle = DrawerToggleListener(this, drawerLayout)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()


        // The rows appear in the drawer in this order, because the list is handed unchanged to
        // NavigationAdapter.
        val navigationItems = arrayListOf(
            NavItem(R.drawable.ic_nav_scan_qr, "Scan"),
            NavItem(R.drawable.ic_nav_create_qr, "Create QR"),
            NavItem(R.drawable.ic_nav_history_qr, "History"),
            NavItem(R.drawable.ic_nav_privacy, "Privacy"),
            NavItem(R.drawable.ic_nav_share, "Share App"),
            NavItem(R.drawable.ic_qr_contact_us, "Contact Us")
        )

        findViewById<RecyclerView>(R.id.navigationList).apply {
            layoutManager =  LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            addOnItemTouchListener(RecyclerItemClickListener(this@QRScannerActivity,
                NavigationClickListener(this@QRScannerActivity)
            ))
        }

        val drawerAdapter = NavigationAdapter(navigationItems)
        findViewById<RecyclerView>(R.id.navigationList).adapter = drawerAdapter

        findViewById<AppCompatImageView>(R.id.mainQRButtonImage).setOnClickListener(
            ScanClickListener(this)
        )

        // The storage term only counts below API 33. For example, on API 34 with camera granted,
        // the scan screen opens even if storage is denied. Below API 23 the check is skipped and
        // the scan screen opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            (applicationContext.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || (applicationContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU))
        ) {
            // The list is rebuilt with the same API 33 cut-off, so storage is never requested on
            // newer systems. Both permissions are requested even when only one is missing.
            val permissions = ArrayList<String>()
            permissions.add(Manifest.permission.CAMERA)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            requestPermissions(permissions.toTypedArray(), permissionRequestCode)
        } else {
            showScanFragment()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // An empty result, as from a cancelled request, shows neither the dialog nor the scan
            // screen. Otherwise a single denial is enough to show the dialog and return, so the
            // scan screen opens only when every requested permission was granted.
            if (grantResults.isNotEmpty()) {
                for (grantResult in grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        AlertDialog.Builder(this)
                            .setMessage("For App to work you need to give us camera permission")
                            .setPositiveButton("OK",
                                ScanCloseListener(this)).show()
                        return
                    }
                }
                showScanFragment()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        baseViewModel.loading = false
    }

    /**
     * Hide the keyboard and replace the fragment shown in the scanner frame.
     */
    fun replaceFragment(
        fragment: Fragment, tag: String, addToBackStack: Boolean
    ) {
        // The keyboard is hidden before the swap so it does not stay open over the new screen.
        // DEFAULT_FLAGS is 0, so no hide flags are passed.
        currentFocus?.let { focusedView ->
            (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                focusedView.windowToken, DEFAULT_FLAGS
            )
        }
        // Both show methods pass false, so replaced fragments are dropped rather than stacked, and
        // going back depends on onBackPressed.
        if (!addToBackStack) {
            supportFragmentManager.beginTransaction().replace(R.id.scannerFrame, fragment, tag)
                .commit()
        } else {
            supportFragmentManager.beginTransaction().replace(R.id.scannerFrame, fragment, tag)
                .addToBackStack(tag).commit()
        }
    }

    fun updateToolbarForFragment(fragment: Fragment) {
        // Every branch except the scan one closes the drawer the same way. A fragment of any other
        // type leaves the toolbar unchanged.
        when (fragment) {
            is ScanQRFragment -> {
                // The scan screen gets a transparent toolbar with a white title and a white menu
                // icon, unlike the default colours that updateToolbarColors applies for options
                // and history.
                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
                showToolbar()
                setToolbarTitle("QR Scanner")

                // Customize the toolbar for the ScanQRFragment
                findViewById<Toolbar>(R.id.mainQrInfoToolbar).setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        android.R.color.transparent
                    )
                )

                findViewById<TextView>(R.id.mainQrInfoTitle).setTextColor(
                    ContextCompat.getColor(this, R.color.color_ffffff)
                )
                findViewById<AppCompatImageView>(R.id.mainQRButtonImage).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_nav_white
                    )
                )
            }

            is OptionsFragment -> {
                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
                // The toolbar has to be made visible again here, because the CreateQrFragment
                // branch may have left it INVISIBLE.
                showToolbar()
                setToolbarTitle("Create QR Code")
                updateToolbarColors()
            }

            is CreateQrFragment -> {
                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
                // INVISIBLE hides the toolbar but keeps its layout space, unlike GONE.
                findViewById<Toolbar>(R.id.mainQrInfoToolbar).visibility =
                    View.INVISIBLE
            }

            is HistoryFragment -> {
                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
                showToolbar()
                setToolbarTitle("History")
                updateToolbarColors()
            }
        }
    }

    /**
     * Update toolbar colors to default values.
     */
    fun updateToolbarColors() {
        // These are the default colours, which the options and history branches restore after the
        // scan branch switched to transparent and white.
        findViewById<Toolbar>(R.id.mainQrInfoToolbar).setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_ffffff
            )
        )

        findViewById<TextView>(R.id.mainQrInfoTitle).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_473E5F
            )
        )
        findViewById<AppCompatImageView>(R.id.mainQRButtonImage).setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_navigation_menu_icon
            )
        )
    }

    /**
     * Goes back between the scanner screens and closes the activity from the scan screen.
     */
    override fun onBackPressed() {
        // The fragment is looked up by its container, so the result depends only on the screen
        // currently shown. A null result, meaning nothing is attached, closes the activity.
        val fragment = supportFragmentManager.findFragmentById(R.id.scannerFrame)
        if (fragment == null) {
            finish()
        } else {
            when (fragment) {
                is ScanQRFragment -> {
                    // Exit the app
                    finish()
                }

                is OptionsFragment -> {
                    // Options and history both go back to the scan screen, and create goes back to
                    // options. The empty else branch ignores back for any other fragment.
                    showScanFragment()
                }

                is CreateQrFragment -> {
                    // Navigate back to OptionsFragment
                    showOptionsFragment()
                }

                is HistoryFragment -> {
                    // Navigate back to ScanQRFragment
                    showScanFragment()
                }

                else -> {
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The value 1001 matches the request code used in openAppSettings. resultCode is not read;
        // instead the permissions are checked again with the same API 33 rule as in onCreate. If
        // they are still missing, settings reopens each time the user returns without granting
        // them. Below API 23 nothing happens.
        if (requestCode == 1001) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if ((applicationContext.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || (applicationContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU))
                ) {
                    // Permissions still not granted, show error and guide user to settings
                    showToast("Give us all permissions to continue.")
                    openAppSettings()
                } else {
                    showScanFragment()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Pass the event to ActionBarDrawerToggle, if it returns true, then it has handled the app icon touch event
        if (toggle.onOptionsItemSelected(item)) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Set action bar title for navigation options.
     */
    fun setToolbarTitle(title: String) {
        findViewById<TextView>(R.id.mainQrInfoTitle).setText(title)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Open app settings.
     */
    fun openAppSettings() {
        val intent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A "package" URI carrying this app's package name makes the settings action open this
        // app's own details page.
        val uri: Uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivityForResult(intent, 1001)
    }

    fun showOptionsFragment() {
        // The toolbar is styled from the new instance's type before the replace is committed.
        // Because of this, the styling does not wait for the asynchronous fragment transaction.
        val fragment = OptionsFragment()
        updateToolbarForFragment(fragment)
        replaceFragment(fragment, "OptionsQRFragment", false)
    }

    fun showScanFragment() {
        val fragment = ScanQRFragment()
        updateToolbarForFragment(fragment)
        replaceFragment(fragment, "QRFragment", false)
    }

    /**
     * Show toolbar.
     */
    fun showToolbar() {
        // VISIBLE undoes the INVISIBLE state that the CreateQrFragment branch of
        // updateToolbarForFragment sets.
        findViewById<Toolbar>(R.id.mainQrInfoToolbar).visibility = View.VISIBLE
    }
}
