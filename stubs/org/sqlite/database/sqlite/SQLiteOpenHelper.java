/*
 * Stand-in for org.sqlite.database.sqlite.SQLiteOpenHelper of sqlite.org's Android bindings (not
 * served here). A working replacement written from this project's callers: it opens the database
 * file through android.database.sqlite and runs the subclass's onCreate / onUpgrade in one
 * transaction when the file's user_version differs from the requested version, then onOpen,
 * handing the callbacks the org.sqlite.database SQLiteDatabase wrapper.
 */
package org.sqlite.database.sqlite;

import android.content.Context;

import java.io.File;

public abstract class SQLiteOpenHelper implements AutoCloseable {
    private final Context context;
    private final String name;
    private final SQLiteDatabase.CursorFactory factory;
    private final int newVersion;

    private SQLiteDatabase database;
    private boolean isInitializing;

    /**
     * @param name a database file path (callers pass context.getDatabasePath(x).path), a bare
     *             name resolved with context.getDatabasePath, or null for an in-memory database
     */
    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        if (version < 1) {
            throw new IllegalArgumentException("Version must be >= 1, was " + version);
        }
        this.context = context;
        this.name = name;
        this.factory = factory;
        this.newVersion = version;
    }

    public SQLiteDatabase getWritableDatabase() {
        synchronized (this) {
            return getDatabaseLocked(true);
        }
    }

    public SQLiteDatabase getReadableDatabase() {
        synchronized (this) {
            return getDatabaseLocked(false);
        }
    }

    public void close() {
        synchronized (this) {
            if (isInitializing) {
                throw new IllegalStateException("Closed during initialization");
            }
            if (database != null && database.isOpen()) {
                database.close();
            }
            database = null;
        }
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onOpen(SQLiteDatabase db) {
    }

    private SQLiteDatabase getDatabaseLocked(boolean writable) {
        if (database != null) {
            if (!database.isOpen()) {
                database = null;
            } else if (!writable || !database.isReadOnly()) {
                return database;
            }
        }
        if (isInitializing) {
            throw new IllegalStateException("getDatabase called recursively");
        }

        SQLiteDatabase db = null;
        try {
            isInitializing = true;
            if (database != null) {
                // Open read-only before, now wanted writable: open the file again.
                database.close();
                database = null;
            }
            db = open(writable);

            // Android's SQLiteOpenHelper calls onConfigure on the freshly opened database before
            // reading its version; this stub has no such hook.
            final int version = db.getVersion();
            if (version != newVersion) {
                if (db.isReadOnly()) {
                    throw new SQLiteException("Can't upgrade read-only database from version "
                            + version + " to " + newVersion + ": " + name);
                }
                db.beginTransaction();
                try {
                    if (version == 0) {
                        onCreate(db);
                    } else if (version > newVersion) {
                        throw new SQLiteException("Can't downgrade database from version "
                                + version + " to " + newVersion + ": " + name);
                    } else {
                        onUpgrade(db, version, newVersion);
                    }
                    db.setVersion(newVersion);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }

            onOpen(db);
            database = db;
            return db;
        } finally {
            isInitializing = false;
            if (db != null && db != database) {
                db.close();
            }
        }
    }

    private SQLiteDatabase open(boolean writable) {
        try {
            if (name == null) {
                return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.create(factory));
            }
            File file = name.startsWith(File.separator) ? new File(name) : context.getDatabasePath(name);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            String path = file.getPath();
            try {
                return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory,
                        android.database.sqlite.SQLiteDatabase.OPEN_READWRITE
                                | android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY));
            } catch (android.database.sqlite.SQLiteException e) {
                if (writable) {
                    throw e;
                }
                return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory,
                        android.database.sqlite.SQLiteDatabase.OPEN_READONLY));
            }
        } catch (android.database.SQLException e) {
            throw SQLiteDatabase.translate(e);
        }
    }
}
