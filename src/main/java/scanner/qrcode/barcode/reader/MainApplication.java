/*
 * Starts the app process by initializing Firebase, installing a CrashHandler as the default
 * handler for uncaught exceptions on threads without their own, and creating the database at once.
 * getDatabase serves later callers too, returning the QRDatabase held by the single
 * DatabaseProvider.
 */
package scanner.qrcode.barcode.reader;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;

import crash.CrashHandler;

import db.impl.DatabaseProvider;

import kotlin.jvm.internal.Intrinsics;

import scanner.qrcode.barcode.reader.ui.db.QRDatabase;

public final class MainApplication extends Application {
    public static final int initialCounter = 0;

    public final QRDatabase getDatabase() {
        Context applicationContext = getApplicationContext();
        DatabaseProvider provider;
        // Lazily creates the single provider instance.
        synchronized (DatabaseProvider.class) {
            if (DatabaseProvider.instance == null) {
                DatabaseProvider.instance = new DatabaseProvider(applicationContext);
            }
            provider = DatabaseProvider.instance;
        }
        QRDatabase db = provider.database;
        Intrinsics.checkNotNullExpressionValue(db, "getInstance(applicationContext).db");
        return db;
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        // Called only for its side effect, so the provider and its database exist before any
        // screen asks for them.
        getDatabase();
    }
}
