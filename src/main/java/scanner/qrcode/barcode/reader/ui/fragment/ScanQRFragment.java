/*
 * Barcode-scanning screen with two input paths. Live camera frames go to a ScanFrameListener
 * registered on the CameraView. An image picked from the gallery is loaded as a bitmap and passed
 * to an ML Kit BarcodeScanner, whose success and failure both go to BarcodeResultListener.
 * onViewCreated creates the scanner and wires the flash card, seek bar and gallery image to their
 * listeners; onDestroyView reverses this by turning the flash off, removing the frame processor,
 * closing the scanner and emptying the view cache.
 */
package scanner.qrcode.barcode.reader.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;

import com.otaliastudios.cameraview.CameraView;


import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Flash;

import app.create.BarcodeResultListener;
import app.create.BaseQRFragment;
import app.create.ScanClickListener;
import app.create.ScanFrameListener;
import app.create.ZoomSeekBarListener;

import com.otaliastudios.cameraview.frame.FrameProcessor;

import com.google.mlkit.vision.common.InputImage;

import java.util.LinkedHashMap;
import java.util.Map;


import app.create.CompletionListener;

import kotlin.jvm.internal.Intrinsics;

import scanner.qrcode.barcode.reader.R;


public final class ScanQRFragment extends BaseQRFragment {
    public static final int initialCounter = 0;
    public int galleryRequestCode = 9001;
    public final FrameProcessor cameraListener = new ScanFrameListener(this);
    public BarcodeScanner barcodeScanner;
    public Map<Integer, View> viewCache5 = new LinkedHashMap();

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 6001 with RESULT_OK (-1) is handled; other codes and cancelled
            // picks do nothing beyond the base call.
            if (requestCode == 6001 && resultCode == -1) {
                // A missing intent or URI shows a message instead of scanning.
                Uri selectedImage = data != null ? data.getData() : null;
                if (selectedImage == null) {
                    showMessage("Unable to fetch image");
                    return;
                }
                // Rotation 0 treats the bitmap as upright; getBitmap may throw IOException, which
                // the catch below rethrows unchanged.
                InputImage inputImage = InputImage.fromBitmap(MediaStore.Images.Media.getBitmap(getBaseActivity().getContentResolver(), selectedImage), 0);
                BarcodeScanner barcodeScanner = this.barcodeScanner;
                if (barcodeScanner == null) {
                    // Reached only if onViewCreated has not set the scanner; the helper always
                    // throws, so the throw null that follows is never executed.
                    Intrinsics.throwUninitializedPropertyAccessException("barcodeScanner");
                    throw null;
                }
                // One listener class serves both outcomes, told apart by its second argument: 0 on
                // success and 1 on failure.
                barcodeScanner.process(inputImage).addOnSuccessListener(new BarcodeResultListener(this, 0)).addOnFailureListener(new BarcodeResultListener(this, 1)).addOnCompleteListener(CompletionListener.INSTANCE);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_qr_scanner, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        ((CameraView) findCachedView(R.id.cameraView)).setFlash(Flash.OFF);
        CameraView cameraView = (CameraView) findCachedView(R.id.cameraView);
        FrameProcessor listener = this.cameraListener;
        // Unregisters the frame processor and stops frame delivery once none is left.
        if (listener != null) {
            cameraView.removeFrameProcessor(listener);
        }
        // The scanner is released with its view; the next view builds a new one.
        if (this.barcodeScanner != null) {
            this.barcodeScanner.close();
        }
        // Emptying the cache drops the destroyed views, so the next onViewCreated looks them up
        // again.
        this.viewCache5.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        getQRManager().loading = false;
        ((CameraView) findCachedView(R.id.cameraView)).setLifecycleOwner(this);
        ((CameraView) findCachedView(R.id.cameraView)).setAudio(Audio.OFF);
        // A new client for each view pairs with the close call in onDestroyView.
        this.barcodeScanner = BarcodeScanning.getClient();
        CameraView cameraView = (CameraView) findCachedView(R.id.cameraView);
        FrameProcessor listener = this.cameraListener;
        // Registers the frame processor and starts frame delivery for the first one.
        if (listener != null) {
            cameraView.addFrameProcessor(listener);
        }
        ((CardView) findCachedView(R.id.cardFlash)).setOnClickListener(new ScanClickListener(this, 1));
        ((SeekBar) findCachedView(R.id.exposureSeek)).setOnSeekBarChangeListener(new ZoomSeekBarListener(this));
        ((AppCompatImageView) findCachedView(R.id.galleryImage)).setOnClickListener(new ScanClickListener(this, 0));
    }

    /**
     * Returns null when there is no root view or the id is absent; misses are not cached, so a
     * later call looks again.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache5;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            View found = rootView != null ? rootView.findViewById(id) : null;
            if (found != null) {
                map.put(Integer.valueOf(id), found);
            }
            return found;
        }
        return view;
    }

    @Override
    public void clearViews() {
        this.viewCache5.clear();
    }

    // Rethrows checked exceptions, such as the IOException of getBitmap, without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
