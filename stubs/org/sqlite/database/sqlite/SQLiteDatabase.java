/*
 * Stand-in for org.sqlite.database.sqlite.SQLiteDatabase of sqlite.org's Android bindings (not
 * served here). A working replacement written from this project's callers: each call is handed to
 * a wrapped android.database.sqlite.SQLiteDatabase, and the platform's SQL exceptions come back as
 * the org.sqlite.database ones the callers catch.
 */
package org.sqlite.database.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import org.sqlite.database.SQLException;

import java.io.Closeable;

public final class SQLiteDatabase implements Closeable {
    /** Open flags, passed to android.database.sqlite unchanged. */
    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;
    public static final int CREATE_IF_NECESSARY = android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY;
    public static final int NO_LOCALIZED_COLLATORS = android.database.sqlite.SQLiteDatabase.NO_LOCALIZED_COLLATORS;

    /** Callers pass null; a factory given here is handed to android.database.sqlite as it is. */
    public interface CursorFactory extends android.database.sqlite.SQLiteDatabase.CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public static SQLiteDatabase openDatabase(String path, CursorFactory factory, int flags) {
        try {
            return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags));
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    public void execSQL(String sql) {
        try {
            db.execSQL(sql);
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    public void execSQL(String sql, Object[] bindArgs) {
        try {
            db.execSQL(sql, bindArgs);
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        try {
            return db.rawQuery(sql, selectionArgs);
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        try {
            return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    /** Returns the new row id, or -1 when the insert fails (as android.database.sqlite does). */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        try {
            return db.insert(table, nullColumnHack, values);
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        try {
            return db.update(table, values, whereClause, whereArgs);
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        try {
            return db.delete(table, whereClause, whereArgs);
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    public void beginTransaction() {
        try {
            db.beginTransaction();
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        try {
            db.endTransaction();
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public String getPath() {
        return db.getPath();
    }

    @Override
    public void close() {
        db.close();
    }

    // Used by SQLiteOpenHelper (same package).
    boolean isReadOnly() {
        return db.isReadOnly();
    }

    /**
     * Package-private in this stub, whereas Android's SQLiteDatabase makes getVersion and
     * setVersion public to any caller.
     */
    int getVersion() {
        try {
            return db.getVersion();
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    void setVersion(int version) {
        try {
            db.setVersion(version);
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    static SQLException translate(android.database.SQLException e) {
        if (e instanceof android.database.sqlite.SQLiteCantOpenDatabaseException) {
            return new SQLiteCantOpenDatabaseException(e.getMessage(), e);
        }
        // Platform subclasses other than the can't-open one, such as SQLiteConstraintException or
        // SQLiteFullException, all arrive here as a plain SQLiteException. A caller therefore
        // cannot catch them by their specific type, as it could with Android's SQLiteDatabase.
        if (e instanceof android.database.sqlite.SQLiteException) {
            return new SQLiteException(e.getMessage(), e);
        }
        return new SQLException(e.getMessage(), e);
    }
}
