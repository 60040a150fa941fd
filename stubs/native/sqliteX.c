/*
 * Stand-in for the native library "sqliteX" of sqlite.org's Android bindings (not served here).
 * MainActivity calls System.loadLibrary("sqliteX"); the build compiles this file into
 * libsqliteX.so so that call succeeds. It holds no code: the Java stand-in in
 * stubs/org/sqlite/database delegates all SQLite work to android.database.sqlite.
 */
