/*
 * Creates and versions the app's SQLite database through Android's SQLiteOpenHelper. Four CREATE
 * TABLE statements are built once from ProviderContract column names and DBStrings fragments, and
 * onCreate runs them. On a version change, onUpgrade drops all four tables and rebuilds them. The
 * database opens lazily, the first time a caller asks for a readable or writable handle, and that
 * is when onCreate or onUpgrade runs.
 */
package com.newrelic.rpm.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.rpm.provider.ProviderContract.Auth;
import com.newrelic.rpm.provider.ProviderContract.NRAccounts;
import com.newrelic.rpm.provider.ProviderContract.Tokens;
import com.newrelic.rpm.provider.ProviderContract.Users;

public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME    = "newrelic_database";
    /**
     * Raising this number makes the framework call onUpgrade on the next open, which wipes every
     * table. Lowering it makes the open throw, because no onDowngrade is overridden.
     */
    private static final int DATABASE_VERSION = 13;
    public static final String TAG = DBHelper.class.getName();
    /**
     * Table schemas
     */
    private static final String CREATE_AUTH_TABLE = DBStrings.CREATE_TABLE
            + Auth.TABLE_NAME
            + DBStrings.LEFT_CLOSE
            + ProviderContract.KEYID
            + DBStrings.INTEGER_PRIMARY_KEY
            + Auth.EMAIL
            + DBStrings.TEXT
            + Auth.PASSWORD
            + DBStrings.TEXT_CLOSED;
    /**
     * Built by plain concatenation, so order matters: every middle fragment ends in ", " and only
     * the last uses a _CLOSED fragment ending in ");". The result reads "create table
     * account_table (_id Integer primary key autoincrement, account_id Integer not null,
     * account_user_id Integer, ... account_metadata text);".
     */
    private static final String CREATE_ACCOUNT_TABLE =
            DBStrings.CREATE_TABLE
                    + NRAccounts.TABLE_NAME
                    + DBStrings.LEFT_CLOSE
                    + ProviderContract.KEYID
                    + DBStrings.INTEGER_PRIMARY_KEY
                    + NRAccounts.ACCOUNT_ID
                    + DBStrings.INTEGER_NOT_NULL
                    + NRAccounts.ACCOUNT_USER_ID
                    + DBStrings.INTEGER
                    + NRAccounts.ACCOUNT_USER_JSON
                    + DBStrings.TEXT
                    + NRAccounts.ACCOUNT_NAME
                    + DBStrings.TEXT
                    + NRAccounts.ACCOUNT_SAML_REAUTH
                    + DBStrings.INTEGER
                    + NRAccounts.ACCOUNT_AUTH_URL
                    + DBStrings.TEXT
                    + NRAccounts.ACCOUNT_HAWTHORN_ENABLED
                    + DBStrings.INTEGER
                    + NRAccounts.ACCOUNT_IS_LAST_USED
                    + DBStrings.INTEGER
                    + NRAccounts.ACCOUNT_METADATA
                    + DBStrings.TEXT_CLOSED;
    /**
     * user_id is declared unique, so an INSERT OR REPLACE, as done by the provider's insert,
     * deletes any older row with the same user_id before adding the new one. user_email is the
     * only not-null column in this table.
     */
    private static final String CREATE_USER_TABLE =
            DBStrings.CREATE_TABLE
                    + Users.TABLE_NAME
                    + DBStrings.LEFT_CLOSE
                    + ProviderContract.KEYID
                    + DBStrings.INTEGER_PRIMARY_KEY
                    + Users.USER_ID
                    + DBStrings.INTEGER_UNIQUE
                    + Users.FIRST_NAME
                    + DBStrings.TEXT
                    + Users.LAST_NAME
                    + DBStrings.TEXT
                    + Users.EMAIL
                    + DBStrings.TEXT_NOT_NULL
                    + Users.GRAVATAR_URL
                    + DBStrings.TEXT
                    + Users.UPDATED_AT
                    + DBStrings.INTEGER
                    + Users.AUTH_TYPE
                    + DBStrings.TEXT
                    + Users.STATE
                    + DBStrings.TEXT
                    + Users.DEFAULT_ACC_ID
                    + DBStrings.TEXT
                    + Users.TIME_ZONE
                    + DBStrings.TEXT_CLOSED;
    /**
     * No uniqueness is declared on the account or user id columns, so several token rows can exist
     * for one pair.
     */
    private static final String CREATE_TOKENS_TABLE =
            DBStrings.CREATE_TABLE
                    + Tokens.TABLE_NAME
                    + DBStrings.LEFT_CLOSE
                    + ProviderContract.KEYID
                    + DBStrings.INTEGER_PRIMARY_KEY
                    + Tokens.TOKEN_ACCOUNT_ID
                    + DBStrings.INTEGER
                    + Tokens.TOKEN_USER_ID
                    + DBStrings.INTEGER
                    + Tokens.TOKEN_JSON
                    + DBStrings.TEXT_CLOSED;

    public DBHelper(Context context) {
        // A null cursor factory makes the framework use its default cursors.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_ACCOUNT_TABLE);
        db.execSQL(CREATE_USER_TABLE);
        db.execSQL(CREATE_TOKENS_TABLE);
        db.execSQL(CREATE_AUTH_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // drops and recreates all tables; existing data is lost.
        db.execSQL("DROP TABLE IF EXISTS " + Users.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + NRAccounts.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + Tokens.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + Auth.TABLE_NAME);
        // Recreating through onCreate keeps the fresh-install schema and the upgraded schema
        // identical.
        onCreate(db);
    }
}
