/*
 * Stands in for LitePal's org.litepal.LitePal (not served at the API this app calls): the one setup
 * call the Application makes, and the database the DataSupport stand-in uses.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    /** Keeps the application context; the database file "litepal.db" is opened on first use. */
    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
        if (database != null) {
            database.close();
            database = null;
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            // The name is fixed here, while LitePal reads it from litepal.xml and also creates the
            // mapped tables.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
