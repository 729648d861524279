/*
 * Writes each uncaught exception to the error log with the package name, the thread name and the
 * stack trace. It then passes the same thread and exception to the handler that was the default
 * when this object was built.
 */
package crash;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception with the app's package and hands it on to the handler that was the
 * default before this one, so the platform still reports it and ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        this.context = context;
        // Read at construction, so the object has to be built before it is made the default; built
        // later, it would capture whatever handler is the default at that moment.
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "Uncaught exception in " + context.getPackageName() + " on thread " + thread.getName(), throwable);
        // With no earlier handler, the exception is only logged.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
