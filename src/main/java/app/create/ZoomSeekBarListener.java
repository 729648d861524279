/*
 * Maps the seek bar's progress to the camera zoom; the start and stop tracking callbacks do
 * nothing.
 */
package app.create;

import android.widget.SeekBar;

import com.otaliastudios.cameraview.CameraView;

import scanner.qrcode.barcode.reader.R;
import scanner.qrcode.barcode.reader.ui.fragment.ScanQRFragment;

public final class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ScanQRFragment fragment;

    public ZoomSeekBarListener(ScanQRFragment fragment2) {
        this.fragment = fragment2;
    }

    /**
     * Progress is divided by 100, so a progress of 50 sets zoom 0.5. The camera view is looked up
     * on every change.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ((CameraView) fragment.findCachedView(R.id.cameraView)).setZoom((float) progress / 100.0F);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
