/*
 * Feeds camera preview frames to the ML Kit barcode scanner. A frame is skipped when the fragment
 * has no activity or when the view model's loading flag is set. Otherwise the frame is re-encoded
 * to JPEG, decoded to a bitmap and handed to the scanner. A successful result goes to
 * BarcodeResultListener with mode 2, and failure and completion both go to the shared
 * CompletionListener.
 */
package app.create;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;

import kotlin.jvm.internal.Intrinsics;

import viewmodel.BaseViewModel;

import java.io.ByteArrayOutputStream;

import scanner.qrcode.barcode.reader.ui.fragment.ScanQRFragment;

public final class ScanFrameListener implements FrameProcessor {

    public final ScanQRFragment fragment;

    public ScanFrameListener(ScanQRFragment scanQRFragment) {
        this.fragment = scanQRFragment;
    }

    @Override
    public final void process(Frame frame) {
        ScanQRFragment scanFragment = this.fragment;
        int index = ScanQRFragment.initialCounter;
        Intrinsics.checkNotNullParameter(scanFragment, "this$0");
        Intrinsics.checkNotNullParameter(frame, "frame");
        if (scanFragment.getActivity() == null) {
            return;
        }
        BaseViewModel viewModel = scanFragment.getQRManager();
        // While loading is true, no frame starts a new scan; frames that arrive meanwhile are
        // dropped, not queued.
        if (viewModel.loading) {
            return;
        }
        // Convert the NV21 preview frame to JPEG so it can be decoded into a bitmap
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Object data = frame.getData();
        int width = frame.getSize().getWidth();
        int height = frame.getSize().getHeight();
        // The value 17 is ImageFormat.NV21. Passing null strides lets YuvImage derive them from
        // the width.
        YuvImage yuvImage = new YuvImage((byte[]) data, 17, width, height, null);
        int cropWidth = frame.getSize().getWidth();
        int cropHeight = frame.getSize().getHeight();
        // The rectangle covers the whole frame, so a 1280x720 preview is compressed in full at
        // quality 90 on the 0 to 100 scale.
        yuvImage.compressToJpeg(new Rect(0, 0, cropWidth, cropHeight), 90, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        // A rotation of 0 means the scanner treats the bitmap as upright.
        InputImage inputImage = InputImage.fromBitmap(bitmap, 0);
        BarcodeScanner barcodeScanner = scanFragment.barcodeScanner;
        if (barcodeScanner != null) {
            barcodeScanner.process(inputImage).addOnSuccessListener(new BarcodeResultListener(scanFragment, 2)).addOnFailureListener(CompletionListener.INSTANCE).addOnCompleteListener(CompletionListener.INSTANCE);
            return;
        }
        // barcodeScanner must be assigned before frames arrive. Otherwise Kotlin's
        // uninitialized-property exception is thrown, and the line after it never runs.
        Intrinsics.throwUninitializedPropertyAccessException("barcodeScanner");
        throw null;
    }
}
