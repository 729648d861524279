package db.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import b1.f_2;
import b1.h_2;
import b1.p_2;
import b1.s_2;

import java.util.ArrayDeque;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import scanner.qrcode.barcode.reader.ui.db.QRDatabase;

/**
 * Builds QRDatabase by hand. It loads the generated implementation, then checks that the provided
 * auto migration specs and type converters match the required ones one-to-one.
 */
public class DatabaseProvider {
    public QRDatabase database;
    public static DatabaseProvider instance;

    public DatabaseProvider(Context context){

        p_2.b_2 addMigrationsCallback = new p_2.b_2();

        if (context == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        Executor queryExecutor = j.a_2.c;

        g1.c_2 openHelperFactory = new g1.c_2();

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // write-ahead logging (3) unless the device reports low RAM, then truncate (2)
        boolean useWriteAheadLogging = am != null && !am.isLowRamDevice();

        h_2 databaseConfig =
                new h_2(context, "sorted", openHelperFactory, addMigrationsCallback,
                null, false,
                     useWriteAheadLogging ? 3 : 2,
                queryExecutor, queryExecutor, null, true, false, null,
                null, null, null, null, null, null);
        String DB_SUFFIX = "_Impl";
        Class<QRDatabase> klass = QRDatabase.class;

        String PACKAGE_SEPARATOR = ".";
        String fullPackage = klass.getPackage().getName();
        String name = klass.getCanonicalName();
        // Example: for a class a.b.Outer.Inner in package a.b, this gives Outer.Inner, then
        // Outer_Inner_Impl. QRDatabase therefore loads its package's QRDatabase_Impl.
        final String postPackageName = fullPackage.isEmpty()
                ? name
                : (name.substring(fullPackage.length() + 1));
        final String implName = postPackageName.replace('.', '_') + DB_SUFFIX;
        Object impl;
        try {
            final String fullClassName = fullPackage.isEmpty()
                    ? implName
                    : fullPackage + PACKAGE_SEPARATOR + implName;

            // Needs an accessible no-argument constructor. Each failure below becomes a
            // RuntimeException.
            impl = Class.forName(fullClassName, true, klass.getClassLoader()).newInstance();

        } catch (ClassNotFoundException e) {
            throw new RuntimeException("cannot find implementation for "
                    + klass.getCanonicalName() + ". " + implName + " does not exist");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot access the constructor"
                    + klass.getCanonicalName());
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to create an instance of "
                    + klass.getCanonicalName());
        }

        p_2 roomDatabase = (p_2) impl;
        // Must come first, because the helper setup and the write-ahead call below read
        // roomDatabase.c.
        roomDatabase.c = roomDatabase.d(databaseConfig);

        Set<? extends Class> requiredAutoMigrationSpecs = roomDatabase.f();
        BitSet usedSpecs = new BitSet();

        // Each required spec takes the last provided instance assignable to it. Scanning from the
        // end lets a later-added instance win. A spec with no match fails at once.
        for (Class spec : requiredAutoMigrationSpecs) {
            int foundIndex = -1;
            for (int providedIndex = databaseConfig.f.size() - 1;
                 providedIndex >= 0;
                 providedIndex--) {
                Object provided = databaseConfig.f.get(providedIndex);
                if (spec.isAssignableFrom(provided.getClass())) {
                    foundIndex = providedIndex;
                    usedSpecs.set(foundIndex);
                    break;
                }
            }
            if (foundIndex < 0) {
                throw new IllegalArgumentException("A required auto migration spec ("
                        + spec.getCanonicalName() + ") is missing in the database "
                        + "configuration.");
            }
            roomDatabase.g.put(spec, databaseConfig.f.get(foundIndex));
        }

        // Every provided spec must have matched some required one, or construction fails.
        for (int i = databaseConfig.f.size() - 1; i >= 0; i--) {
            if (!usedSpecs.get(i)) {
                throw new IllegalArgumentException("Unexpected auto migration specs found. "
                        + "Annotate AutoMigrationSpec implementation with "
                        + "@ProvidedAutoMigrationSpec annotation or remove this spec from the "
                        + "builder.");
            }
        }
        // Migrations are filed under version 0 as both start and end, and only while key 0 is
        // absent. So only the first migration returned is recorded.
        for (c1.b_2 migration : roomDatabase.e(roomDatabase.g)) {
            Map<Integer, TreeMap<Integer, c1.b_2>> paths = databaseConfig.d.a;
            if (!Collections.unmodifiableMap(paths).containsKey(0)) {

                p_2.b_2 migrationContainer = databaseConfig.d;
                c1.b_2[] newMigrations = new c1.b_2[]{migration};
                for (c1.b_2 newMigration : newMigrations) {
                    Integer version = 0;
                    TreeMap<Integer, c1.b_2> targetMap = migrationContainer.a.get(version);
                    if (targetMap == null) {
                        targetMap = new TreeMap<>();
                        migrationContainer.a.put(version, targetMap);
                    }
                    c1.b_2 existing = targetMap.get(version);
                    if (existing != null) {
                        Log.w("ROOM", "Overriding migration " + existing + " with " + newMigration);
                    }
                    targetMap.put(version, newMigration);
                }

            }
        }

        // The configuration is handed over only when the helper is of type s_2.
        s_2 openHelper = roomDatabase.n(s_2.class, roomDatabase.c);
        if (openHelper != null) {
            openHelper.s = databaseConfig;
        }

        if (roomDatabase.n(f_2.class, roomDatabase.c) != null) {
            // reaching this ends with a NullPointerException
            throw null;
        }
        boolean wal;
        // journal mode 3 is write-ahead logging
        if (databaseConfig.g == 3) {
            wal = true;
        } else {
            wal = false;
        }
        roomDatabase.c.setWriteAheadLoggingEnabled(wal);
        roomDatabase.f = null;
        roomDatabase.e = false;
        // Set last, after the open helper and journal mode are configured.
        roomDatabase.b = databaseConfig.h;
        new ArrayDeque<>();
        final Map<Class<?>, List<Class<?>>> requiredTypeConverterClasses =
                roomDatabase.g();
        BitSet usedConverterClasses = new BitSet();
        // Matching works as for specs. For each DAO's required converter, the last assignable
        // provided instance is stored in roomDatabase.k under the required class.
        for (Map.Entry<Class<?>, List<Class<?>>> entry :
                requiredTypeConverterClasses.entrySet()) {
            Class<?> daoName = entry.getKey();
            for (Class<?> converterClass : entry.getValue()) {
                int foundIndex = -1;
                for (int providedIndex = databaseConfig.e.size() - 1;
                     providedIndex >= 0;
                     providedIndex--) {
                    Object provided = databaseConfig.e.get(providedIndex);
                    if (converterClass.isAssignableFrom(provided.getClass())) {
                        foundIndex = providedIndex;
                        usedConverterClasses.set(foundIndex);
                        break;
                    }
                }
                if (foundIndex < 0) {
                    throw new IllegalArgumentException("A required type converter ("
                            + converterClass + ") for "
                            + daoName.getCanonicalName() + " is missing in the database "
                            + "configuration.");
                }
                roomDatabase.k.put(converterClass, databaseConfig.e.get(foundIndex));
            }
        }
        // Any provided converter that no DAO required is rejected.
        for (int i = databaseConfig.e.size() - 1; i >= 0; i--) {
            if (!usedConverterClasses.get(i)) {
                Object converter = databaseConfig.e.get(i);
                throw new IllegalArgumentException("Unexpected type converter " + converter + ". "
                        + "Annotate TypeConverter class with @ProvidedTypeConverter annotation "
                        + "or remove this converter from the builder.");
            }
        }
        database = (QRDatabase) roomDatabase;
    }
}
