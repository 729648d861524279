package app.create;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;

import app.coroutines.y_2;

import viewmodel.BaseViewModel;

import java.io.ByteArrayOutputStream;

import scanner.qrcode.barcode.reader.ui.fragment.ScanQRFragment;

public final class ScanFrameListener implements x7.d_2 {

    public final ScanQRFragment fragment;

    public ScanFrameListener(ScanQRFragment scanQRFragment) {
        this.fragment = scanQRFragment;
    }

    @Override
    public final void a(x7.b_2 frame) {
        ScanQRFragment scanFragment = this.fragment;
        int index = ScanQRFragment.initialIndex;
        y_2.f(scanFragment, "this$0");
        y_2.f(frame, "frame");
        if (scanFragment.i() == null) {
            return;
        }
        BaseViewModel viewModel = scanFragment.getQRManager();
        // While the view model is loading, frames are skipped, so a new decode does not start on
        // top of one still running.
        if (viewModel.loading) {
            return;
        }
        // Convert the NV21 preview frame to JPEG so it can be decoded into a bitmap
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        frame.a();
        Object data = frame.b;
        frame.a();
        int width = frame.e.m;
        frame.a();
        int height = frame.e.n;
        // 17 is ImageFormat.NV21. The frame data must be a byte array of that layout at the given
        // width and height.
        YuvImage yuvImage = new YuvImage((byte[]) data, 17, width, height, null);
        frame.a();
        int cropWidth = frame.e.m;
        frame.a();
        int cropHeight = frame.e.n;
        // The crop covers the whole frame. A JPEG quality of 90 out of 100 keeps the image small
        // while keeping detail for decoding.
        yuvImage.compressToJpeg(new Rect(0, 0, cropWidth, cropHeight), 90, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        d7.a_2 inputImage = d7.a_2.a(bitmap, 0);
        y6.a_2 barcodeScanner = scanFragment.barcodeScanner;
        if (barcodeScanner != null) {
            barcodeScanner.p(inputImage).g(new BarcodeResultListener(scanFragment, 2)).e(b1.e_2.t).c(b1.c_2.t);
            return;
        }
        // barcodeScanner must be assigned before frames arrive; if it is not, this path ends in an
        // exception.
        y_2.l("barcodeScanner");
        throw null;
    }
}
