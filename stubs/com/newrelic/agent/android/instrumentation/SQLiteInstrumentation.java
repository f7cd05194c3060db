// Stand-in for com.newrelic.agent.android.instrumentation.SQLiteInstrumentation (the agent SDK): hands on to SQLiteDatabase.
package com.newrelic.agent.android.instrumentation;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * No database trace here, unlike the agent's version.
 */
public final class SQLiteInstrumentation {
    private SQLiteInstrumentation() {}

    public static Cursor rawQuery(SQLiteDatabase database, String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public static void execSQL(SQLiteDatabase database, String sql) {
        database.execSQL(sql);
    }
}
