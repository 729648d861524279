/*
 * Routes a share-dialog click by list position. Position 0 shares the QR image through the
 * activity, 1 sends the image file and the text together through a chooser, and 2 shares the text
 * alone. Any other position does nothing. The activity, the file path and the text are captured at
 * construction and read on each click.
 */
package app.options;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * Handles item clicks in the share dialog of {@link ResultActivity}.
 */
public final class ShareItemClickListener implements AdapterView.OnItemClickListener {

    public final ResultActivity activity;
    public final String shareText;
    public final String imageUri;

    /**
     * The parameter order is activity, then path, then text, which differs from the field order.
     */
    public ShareItemClickListener(ResultActivity activity, String uriString, String shareText) {
        this.activity = activity;
        this.imageUri = uriString;
        this.shareText = shareText;
    }

    @Override
    @SuppressWarnings("unused")
    public final void onItemClick(AdapterView parent, View view, int pos, long id) {
        ResultActivity activity = this.activity;
        String uriString = this.imageUri;
        String shareText = this.shareText;
        // Each of the three captured values must be non-null, or the click throws before any
        // sharing happens.
        Intrinsics.checkParameterIsNotNull(activity, "this$0");
        Intrinsics.checkParameterIsNotNull(uriString, "$uriString");
        Intrinsics.checkParameterIsNotNull(shareText, "$shareText");
        switch (pos) {
            case 0:
                activity.shareQrImage(uriString);
                break;
            case 1:
                Intrinsics.checkParameterIsNotNull(shareText, "shareText");
                Intrinsics.checkParameterIsNotNull(uriString, "uriString");
                Context context = activity.getApplicationContext();
                File file = new File(uriString);
                // The path is wrapped as a File and turned into a content Uri by FileProvider. Its
                // authority is the package name plus ".provider", which must match a provider
                // declared by the app. getUriForFile throws if the file lies outside that
                // provider's configured paths.
                Uri uri = FileProvider.getUriForFile(context, activity.getPackageName() + ".provider", file);
                Intent mintent = new Intent();
                mintent.setAction("android.intent.action.SEND");
                mintent.setType("image/jpeg");
                mintent.putExtra("android.intent.extra.TEXT", shareText);
                if (uri != null) {
                    mintent.putExtra("android.intent.extra.STREAM", uri);
                }
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read the
                // stream Uri.
                mintent.addFlags(1);
                Intent shareIntent = Intent.createChooser(mintent, "Share QR Details");
                // The same read grant is added to the chooser intent, so it carries through to the
                // target the user picks.
                shareIntent.addFlags(1);
                activity.startActivity(shareIntent);
                break;
            case 2:
                activity.shareText(shareText);
                break;
        }
    }

}
