/*
 * Extends AppCompatActivity only with a BackPressHandler; each activity instance creates its own
 * handler when it is constructed.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Called by a screen that handles Back itself, before it closes. Nothing more is done on Back
     * here than closing, so it has no step of its own.
     */
    public final BackPressHandler backPressHandler = new BackPressHandler();

    public static class BackPressHandler {
        public void handleBackPress() {
        }
    }
}
