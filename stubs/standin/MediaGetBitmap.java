// Stand-in for MediaStore.Images.Media.getBitmap as Android has it, as a Robolectric shadow registered for
// every run in src/test/resources/robolectric.properties. Robolectric's own shadow answers a blank
// 100x100 bitmap whatever the Uri holds. This decodes the stream the content resolver opens.
package standin;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaStore.Images.Media.class)
public class MediaGetBitmap {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream input = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(input);
        }
    }
}
