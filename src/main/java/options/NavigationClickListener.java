/*
 * Maps a tapped drawer position to one action on QRScannerActivity: the scan screen, the options
 * screen, a new history fragment, openQuery with the privacy URL, sharing the store link, or a
 * mail chooser. Every position is followed by closing the drawer at the start edge, so a position
 * outside 0 to 5 only closes it.
 */
package options;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.create.HistoryFragment;
import listener.RecyclerItemClickListener;
import scanner.qrcode.barcode.reader.R;
import scanner.qrcode.barcode.reader.ui.activity.QRScannerActivity;

/**
 * Acts on a drawer row, in the order QRScannerActivity lists them, then closes the drawer.
 */
public final class NavigationClickListener implements RecyclerItemClickListener.OnItemClickListener {

    public final QRScannerActivity activity;

    public NavigationClickListener(QRScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case 0:
                activity.showScanFragment();
                break;
            case 1:
                activity.showOptionsFragment();
                break;
            case 2:
                // A fresh HistoryFragment is made on each tap. The toolbar is updated for it
                // before it replaces the current fragment under the tag HistoryQRFragment, with
                // false passed through to replaceFragment.
                HistoryFragment fragment = new HistoryFragment();
                activity.updateToolbarForFragment(fragment);
                activity.replaceFragment(fragment, "HistoryQRFragment", false);
                break;
            case 3:
                activity.openQuery(activity.getString(R.string.privacy_url), 2004);
                break;
            case 4:
                // The link is built from this app's package name, so it follows the installed
                // application id.
                activity.shareText("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                break;
            case 5:
                // The address comes from the contact_email string resource. ACTION_SENDTO with a
                // mailto URI reaches only apps that handle mail, and the chooser titled Contact Us
                // lets the user pick one.
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.contact_email)));
                activity.startActivity(Intent.createChooser(mail, "Contact Us"));
                break;
        }
        ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).closeDrawer(GravityCompat.START);
    }
}
