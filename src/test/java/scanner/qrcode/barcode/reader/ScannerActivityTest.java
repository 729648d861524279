/*
 * Exercises the scanner activity as the main screen: the camera permission flow, the navigation
 * drawer, back navigation between the fragments in scannerFrame, and the application's crash
 * handler. start() grants the camera permission before building the activity. idle() and
 * settleDrawer() advance the main looper so that posted work and the drawer's slide finish before
 * any assertion. tapRow opens the drawer, sends a real down and up to a row, and then lets the
 * drawer finish closing. Other test classes in the package call start, idle and tapRow.
 */
package scanner.qrcode.barcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.create.CreateQrFragment;
import app.create.HistoryFragment;
import app.options.OptionsFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import scanner.qrcode.barcode.reader.ui.activity.QRScannerActivity;
import scanner.qrcode.barcode.reader.ui.fragment.ScanQRFragment;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

    static void idle() {
        // 500 ms of main-looper time lets posted fragment transactions and delayed work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the drawer's slide to its end: the slide moves on each frame the screen draws. */
    private static void settleDrawer(QRScannerActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // The slide advances only when computeScroll is called, as a draw would call it; 30 frames
        // of 50 ms, 1.5 s of looper time, covers a full open or close.
        for (int frame = 0; frame < 30; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static QRScannerActivity start() {
        // Granted before the activity is built, so it finds the permission already held and does
        // not ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QRScannerActivity activity = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
        idle();
        return activity;
    }

    private static Fragment shown(QRScannerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.scannerFrame);
    }

    private static String title(QRScannerActivity activity) {
        return ((TextView) activity.findViewById(R.id.mainQrInfoTitle)).getText().toString();
    }

    /** Taps the drawer row at a position, as a finger does: down and up on the row. */
    static void tapRow(QRScannerActivity activity, int position) {
        // The menu button opens the drawer first, so that the row views are laid out where the
        // touch lands.
        activity.findViewById(R.id.mainQRButtonImage).performClick();
        settleDrawer(activity);
        RecyclerView rows = activity.findViewById(R.id.navigationList);
        View row = rows.getChildAt(position);
        // The point is the row's centre in the RecyclerView's own coordinates, because getLeft and
        // getTop are measured from the parent.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // Both events share the same down time; the up arrives 50 ms later and reads as a tap, not
        // a long press.
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Settles again so the drawer has closed before the caller asserts.
        settleDrawer(activity);
    }

    @Test
    public void deniedPermissionLeadsToTheSettingsScreenUntilGranted() {
        // Built without the grant, so the activity requests the camera permission as it starts.
        QRScannerActivity activity = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Drops whatever was started for result during setup, so the next read returns the
        // settings screen.
        shadowOf(activity).getNextStartedActivityForResult();
        // Delivers a denial directly, with request code 10001, as the system would after the
        // prompt.
        activity.onRequestPermissionsResult(10001, new String[] {Manifest.permission.CAMERA},
            new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("For App to work you need to give us camera permission", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:scanner.qrcode.barcode.reader", settings.getDataString());
        // Coming back without the permission shows a toast and opens settings again, so the user
        // loops there until the permission is granted.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("Give us all permissions to continue.", ShadowToast.getTextOfLatestToast());
        Intent again = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, again.getAction());

        // Granting before the next result ends the loop, and the scan fragment is shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(activity).receiveResult(again, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(shown(activity) instanceof ScanQRFragment);
    }

    @Test
    public void menuButtonOpensTheDrawerAndEachRowActsByItsName() {
        QRScannerActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        activity.findViewById(R.id.mainQRButtonImage).performClick();
        settleDrawer(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Rows 0 to 2 swap the fragment and its title and close the drawer; rows 3 to 5 start
        // other activities.
        tapRow(activity, 1);
        assertTrue(shown(activity) instanceof OptionsFragment);
        assertEquals("Create QR Code", title(activity));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        tapRow(activity, 2);
        assertTrue(shown(activity) instanceof HistoryFragment);
        assertEquals("History", title(activity));
        tapRow(activity, 0);
        assertTrue(shown(activity) instanceof ScanQRFragment);
        assertEquals("QR Scanner", title(activity));

        tapRow(activity, 3);
        // Row 3 views the privacy address taken from resources.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.privacy_url), privacy.getDataString());
        tapRow(activity, 4);
        // Rows 4 and 5 go through a chooser, so the intent being checked sits in EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=scanner.qrcode.barcode.reader",
            share.getStringExtra(Intent.EXTRA_TEXT));
        tapRow(activity, 5);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.contact_email), mail.getDataString());
    }

    @Test
    public void backGoesToTheScreenBeforeAndLeavesFromScan() {
        QRScannerActivity activity = start();
        // Options opened from scan goes back to scan.
        activity.showOptionsFragment();
        idle();
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof ScanQRFragment);

        // History opened from the drawer also goes back to scan.
        tapRow(activity, 2);
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof ScanQRFragment);

        CreateQrFragment create = new CreateQrFragment();
        // The toolbar is updated before the replace, and the create fragment goes in under the
        // "CreateQRFragment" tag. Back from it lands on options, not on scan.
        activity.updateToolbarForFragment(create);
        activity.replaceFragment(create, "CreateQRFragment", false);
        idle();
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof OptionsFragment);

        // From options, back returns to scan, and back on scan finishes the activity.
        activity.onBackPressed();
        idle();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uncaughtExceptionGoesThroughCrashHandlerToThePreviousHandler() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        // The earlier default handler is set before MainApplication.onCreate runs again, so the
        // handler it installs has this one to pass exceptions on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        ((MainApplication) RuntimeEnvironment.getApplication()).onCreate();
        RuntimeException boom = new IllegalStateException("boom");
        // The exception is thrown on a new thread and nothing there catches it, so it reaches the
        // default handler; join waits until the handler has run.
        Thread thread = new Thread(() -> {
            throw boom;
        });
        thread.start();
        thread.join();
        // The same exception object reaches the earlier handler, and the first log under the
        // CrashHandler tag carries it, so the exception is logged and also passed on.
        assertSame(boom, handedOn.get(0));
        assertTrue(ShadowLog.getLogsForTag("CrashHandler").get(0).throwable == boom);
    }
}
