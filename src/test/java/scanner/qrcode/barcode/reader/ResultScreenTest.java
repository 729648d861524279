/*
 * Opens QRInfoActivity with the qr_type, qr_path and qr_data extras and checks what its text and
 * buttons do. open() builds the intent around a single text field and runs the activity through
 * setup. The link test first uses one such activity only to encode an image file, then opens a
 * second one that points at that file. Share choices come from a dialog list, and its rows are
 * clicked by position.
 */
package scanner.qrcode.barcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import model.FormField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import scanner.qrcode.barcode.reader.ui.activity.QRInfoActivity;
import scanner.qrcode.barcode.reader.ui.model.FieldList;

/** QRInfoActivity, as a scan or a history row opens it with qr_type, qr_path and qr_data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultScreenTest {

    private static QRInfoActivity open(String type, String text, String path) {
        ArrayList<FormField> fields = new ArrayList<>();
        // The field always has id 2006, whatever type is passed, so the label and actions checked
        // below follow qr_type.
        fields.add(new FormField(text, 2006, "Text"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRInfoActivity.class)
            .putExtra("qr_type", type).putExtra("qr_path", path).putExtra("qr_data", new FieldList(fields));
        return Robolectric.buildActivity(QRInfoActivity.class, intent).setup().get();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CLIPBOARD_SERVICE);
        // Fails with a NullPointerException if nothing has been copied, because getPrimaryClip
        // returns null then.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void linkResultShowsSharesAndOpens() throws Exception {
        // Only this test writes an image file, so only this test resets the database and media
        // store.
        CreateQrTest.freshDatabaseAndMediaStore();
        // Opened with an empty path only so that encodeQrToFile can be reached; this screen is
        // never checked.
        QRInfoActivity builder = open("2006", "x", "");
        String path = builder.encodeQrToFile(new ArrayList<>(List.of(new FormField("https://example.com", 2006, ""))), 2004);
        QRInfoActivity activity = open("2004", "https://example.com", path);

        assertEquals("Website", ((TextView) activity.findViewById(R.id.qrTypeText)).getText().toString());
        TextView text = activity.findViewById(R.id.qrInfoText);
        assertEquals("https://example.com", text.getText().toString());
        // A link is shown underlined.
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);

        // Row 0 sends the image alone, row 1 the image with the text, and row 2 the text alone;
        // the sent text carries the trailing newline.
        String[] types = {"image/jpeg", "image/jpeg", "text/plain"};
        for (int row = 0; row < 3; row++) {
            activity.findViewById(R.id.qrShareButton).performClick();
            // Each share click opens a new dialog, so the latest dialog is read on every pass.
            ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.listDialogOptions);
            shadowOf(options).performItemClick(row);
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(types[row], send.getType());
            Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals(row < 2, image != null);
            assertEquals(row > 0, "https://example.com\n".equals(send.getStringExtra(Intent.EXTRA_TEXT)));
            if (image != null) {
                // Opening the stream shows that the uri resolves to readable content, not only
                // that it is set.
                assertNotNull(activity.getContentResolver().openInputStream(image));
            }
        }

        activity.findViewById(R.id.qrOpenButton).performClick();
        // The open button turns the encoded text, trailing newline included, into the uri it
        // views.
        assertEquals(Uri.parse("https://example.com\n"), shadowOf(activity).getNextStartedActivity().getData());
        // Tapping the underlined link text also starts a view intent.
        text.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.backButtonImage).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void plainTextIsSearchedAndCopied() {
        QRInfoActivity activity = open("2006", "hello world", "");
        activity.findViewById(R.id.qrOpenButton).performClick();
        // Plain text opens a web search with the text percent-encoded: the space becomes %20 and
        // the trailing newline %0A.
        assertEquals("http://www.google.com/search?q=hello%20world%0A",
            shadowOf(activity).getNextStartedActivity().getDataString());

        // Tapping the text copies the field value without the newline.
        activity.findViewById(R.id.qrInfoText).performClick();
        assertEquals("hello world", clipboard());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clearing the clip first means the next check proves the copy button writes the clip
        // itself.
        clipboard.clearPrimaryClip();
        activity.findViewById(R.id.qrCopyButton).performClick();
        assertEquals("hello world", clipboard());
    }
}
