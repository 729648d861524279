/*
 * A single click listener class serves three controls, chosen by type. Type 0 opens the gallery
 * image picker from the scan fragment, and type 1 toggles the camera flash. Any other type opens
 * the scanner activity's drawer. The target is cast to a fragment or an activity according to
 * type, so the constructor and type must agree. The activity constructor always sets type 2.
 */
package app.create;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.content.ContextCompat;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;

import kotlin.jvm.internal.Intrinsics;

import scanner.qrcode.barcode.reader.R;
import scanner.qrcode.barcode.reader.ui.activity.QRScannerActivity;
import scanner.qrcode.barcode.reader.ui.fragment.ScanQRFragment;

public final class ScanClickListener implements View.OnClickListener {

    public final int type;
    /**
     * Holds a ScanQRFragment for types 0 and 1 and a QRScannerActivity otherwise. A mismatched
     * pair fails with ClassCastException at the cast in onClick.
     */
    public final Object target;

    public ScanClickListener(ScanQRFragment fragment, int type) {
        this.type = type;
        target = fragment;
    }

    public ScanClickListener(QRScannerActivity activity) {
        type = 2;
        target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ScanQRFragment pickFragment = (ScanQRFragment) target;
                int pickIndex = ScanQRFragment.initialCounter;
                Intrinsics.checkNotNullParameter(pickFragment, "this$0");
                // Picks an image from external media. The fragment's result callback receives it
                // under request code 6001.
                pickFragment.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6001);
                return;
            case 1:
                ScanQRFragment flashFragment = (ScanQRFragment) target;
                int flashIndex = ScanQRFragment.initialCounter;
                Intrinsics.checkNotNullParameter(flashFragment, "this$0");
                // 9001 means the flash is off, 9002 means the torch is on
                int flashState = flashFragment.galleryRequestCode;
                AppCompatImageView flashImage;
                Context context;
                int drawableId;
                // Trace: with a state of 9001, the click sets 9002, turns the torch on and shows
                // the flash-on icon. The next click finds 9002, sets 9001, turns the flash off and
                // shows the flash-off icon. Any other stored value returns without changing
                // anything.
                if (flashState != 9001) {
                    if (flashState != 9002) {
                        return;
                    }
                    flashFragment.galleryRequestCode = 9001;
                    ((CameraView) flashFragment.findCachedView(R.id.cameraView)).setFlash(Flash.OFF);
                    flashImage = (AppCompatImageView) flashFragment.findCachedView(R.id.flashImage);
                    context = flashFragment.requireContext();
                    drawableId = R.drawable.ic_qr_flash_off;
                } else {
                    flashFragment.galleryRequestCode = 9002;
                    ((CameraView) flashFragment.findCachedView(R.id.cameraView)).setFlash(Flash.TORCH);
                    flashImage = (AppCompatImageView) flashFragment.findCachedView(R.id.flashImage);
                    context = flashFragment.requireContext();
                    drawableId = R.drawable.ic_qr_flash_on;
                }
                // Both branches set the image, context and drawable id first, so one call updates
                // the icon.
                flashImage.setImageDrawable(ContextCompat.getDrawable(context, drawableId));
                return;
            default:
                QRScannerActivity qRScannerActivity = (QRScannerActivity) target;
                int flags = QRScannerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(qRScannerActivity, "this$0");
                DrawerLayout drawerLayout = (DrawerLayout) qRScannerActivity.findViewById(R.id.drawerLayout);
                // 8388611 is the value of Gravity.START, so the drawer opens from the start edge.
                drawerLayout.openDrawer(8388611);
                return;
        }
    }
}
