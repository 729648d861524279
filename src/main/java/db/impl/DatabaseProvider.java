/*
 * Opens the QRDatabase without a builder. It assembles a DatabaseConfiguration for a database
 * named "sorted", finds the generated implementation class by name through reflection, creates an
 * instance of it, and initializes that instance with the configuration. The constructor does all
 * of this work, and the ready database ends up in the public database field.
 */
package db.impl;

import android.app.ActivityManager;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.Collections;
import java.util.concurrent.Executor;

import scanner.qrcode.barcode.reader.ui.db.QRDatabase;

public class DatabaseProvider {
    public QRDatabase database;
    public static DatabaseProvider instance;

    public DatabaseProvider(Context context){

        // An empty migration container means no migrations are registered for this database.
        RoomDatabase.MigrationContainer addMigrationsCallback = new RoomDatabase.MigrationContainer();

        // The check sits before the first use of context, so a null context fails here with a
        // clear message instead of a NullPointerException later.
        if (context == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        Executor queryExecutor = ArchTaskExecutor.getIOThreadExecutor();

        FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // write-ahead logging unless the device reports low RAM, then truncate
        boolean useWriteAheadLogging = am != null && !am.isLowRamDevice();

        // The same IO-thread executor is passed for both executor parameters, and the journal mode
        // follows the low-RAM check above.
        DatabaseConfiguration databaseConfig =
                new DatabaseConfiguration(context, "sorted", openHelperFactory, addMigrationsCallback,
                null, false,
                     useWriteAheadLogging ? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING : RoomDatabase.JournalMode.TRUNCATE,
                queryExecutor, queryExecutor, null, true, false, null,
                null, null, null, null, Collections.emptyList(), Collections.emptyList());
        // Builds the generated class name. For example, the canonical name
        // scanner.qrcode.barcode.reader.ui.db.QRDatabase minus its package plus the dot leaves
        // QRDatabase, which becomes QRDatabase_Impl. Dots left over from nesting become
        // underscores, so Outer.Inner would give Outer_Inner_Impl.
        String DB_SUFFIX = "_Impl";
        Class<QRDatabase> klass = QRDatabase.class;

        String PACKAGE_SEPARATOR = ".";
        String fullPackage = klass.getPackage().getName();
        String name = klass.getCanonicalName();
        final String postPackageName = fullPackage.isEmpty()
                ? name
                : (name.substring(fullPackage.length() + 1));
        final String implName = postPackageName.replace('.', '_') + DB_SUFFIX;
        Object impl;
        try {
            final String fullClassName = fullPackage.isEmpty()
                    ? implName
                    : fullPackage + PACKAGE_SEPARATOR + implName;

            // Loads and initializes the class with QRDatabase's own class loader. newInstance()
            // requires an accessible no-argument constructor.
            impl = Class.forName(fullClassName, true, klass.getClassLoader()).newInstance();

        } catch (ClassNotFoundException e) {
            // Each reflection failure becomes an unchecked RuntimeException, so the constructor
            // declares no checked exceptions.
            throw new RuntimeException("cannot find implementation for "
                    + klass.getCanonicalName() + ". " + implName + " does not exist");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot access the constructor"
                    + klass.getCanonicalName());
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to create an instance of "
                    + klass.getCanonicalName());
        }

        RoomDatabase roomDatabase = (RoomDatabase) impl;
        // The configuration has to be handed to the instance through init() before it is used as a
        // database.
        roomDatabase.init(databaseConfig);
        database = (QRDatabase) roomDatabase;
    }
}
