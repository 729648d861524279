/*
 * Callback interface with a single method, onFinished(), which takes no arguments and returns
 * nothing.
 */
package callback.api;

public interface Callback {
    void onFinished();
}
