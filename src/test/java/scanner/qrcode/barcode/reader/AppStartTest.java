/*
 * Robolectric test that boots the real application and launcher activity under native graphics,
 * then checks the start-up wiring: the application class, the installed crash handler, the
 * generated Room database, the toolbar title, the fragment in the scanner frame and the drawer's
 * six rows. After the checks it prints those values. It then renders the decor view into an ARGB
 * bitmap saved as a PNG, so every run leaves a record of the first screen.
 */
package scanner.qrcode.barcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import crash.CrashHandler;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import scanner.qrcode.barcode.reader.ui.activity.QRScannerActivity;
import scanner.qrcode.barcode.reader.ui.db.QRDatabase_Impl;
import scanner.qrcode.barcode.reader.ui.fragment.ScanQRFragment;

/**
 * Starts the app as a user does: the application, then the launcher with the camera permission
 * granted. It is also the README's start command: it prints what the screen shows and writes a
 * picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void appStartsOnTheScanScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so the permission is already in place when its
        // setup runs.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        QRScannerActivity activity = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
        // Runs posted and delayed main-thread work covering up to 500 ms of virtual time, so the
        // views read below are filled in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(app instanceof MainApplication);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(((MainApplication) app).getDatabase() instanceof QRDatabase_Impl);
        String title = ((TextView) activity.findViewById(R.id.mainQrInfoTitle)).getText().toString();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.scannerFrame);
        assertEquals("QR Scanner", title);
        assertTrue(shown instanceof ScanQRFragment);

        RecyclerView rows = activity.findViewById(R.id.navigationList);
        StringBuilder drawer = new StringBuilder();
        // Only rows the RecyclerView has laid out are children, so the string covers the rows on
        // screen; the first row gets no leading separator.
        for (int i = 0; i < rows.getChildCount(); i++) {
            drawer.append(i == 0 ? "" : ", ")
                .append(((TextView) rows.getChildAt(i).findViewById(R.id.navText)).getText());
        }
        assertEquals("Scan, Create QR, History, Privacy, Share App, Contact Us", drawer.toString());
        System.out.println("Toolbar title: " + title);
        System.out.println("Screen in scannerFrame: " + shown.getClass().getSimpleName());
        System.out.println("Drawer rows: " + drawer);

        // Under NATIVE graphics, draw produces real pixels. The bitmap takes the decor view's
        // laid-out size, so setup must already have measured the window, or the width and height
        // would be zero.
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, so a target folder must exist there, or
        // FileOutputStream throws.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 has no effect on lossless PNG.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + file.getAbsolutePath());
    }
}
