/*
 * Exposes the DBHelper database through Android's ContentProvider API, using ProviderContract's
 * matcher and table lookup to map each URI to a table. Id URIs limit queries, updates and deletes
 * to one _id, and the raw_query URI passes caller SQL straight to SQLite for reads. Every write
 * calls notifyChange on its URI, so cursors registered in query refresh. Batches and bulk inserts
 * run in one transaction, and accounts are merged on account id and user id.
 */
package com.newrelic.rpm.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.newrelic.rpm.provider.ProviderContract.NRAccounts;

import java.util.ArrayList;

/**
 * Treat the DB as a content provider, so it interacts nicer with the rest of
 * the flow.
 */
public class NewRelicContentProvider extends ContentProvider
{

	/**
	 * Built once and shared by all instances. For an unknown URI, match returns NO_MATCH (-1),
	 * which getTable rejects.
	 */
	private static UriMatcher sUriMatcher = ProviderContract.getUriMatcher();

	private DBHelper mSqliteHelper;

	@Override
	public boolean onCreate()
	{
		mSqliteHelper = new DBHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		Cursor cursor = null;
		int uriMatch = sUriMatcher.match(uri);
		SQLiteDatabase sqlitedb = mSqliteHelper.getReadableDatabase();
		if (ProviderContract.isIdType(uriMatch)) {
			String id = uri.getLastPathSegment();
			cursor = sqlitedb.query(true, ProviderContract.getTable(uriMatch), projection, ProviderContract.KEYID + "=?", new String[]{id},
					null, null, sortOrder, null);
		}
		else if (uriMatch == ProviderContract.RAW_QUERY) {
			// Here the selection string is the whole SQL statement, and projection and sortOrder
			// are unused.
			cursor = sqlitedb.rawQuery(selection, selectionArgs);
		}
		else {
			cursor = sqlitedb.query(true, ProviderContract.getTable(uriMatch), projection, selection, selectionArgs, null, null, sortOrder, null);
		}
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		long id = 0;
		int uriType = sUriMatcher.match(uri);
		SQLiteDatabase sqlitedb = mSqliteHelper.getWritableDatabase();
		String table = ProviderContract.getTable(uriType);
		// replace is SQLite INSERT OR REPLACE: a row clashing on _id or on a unique column is
		// deleted first. The call returns the new row id, or -1 on failure, and that number is
		// appended to the URI.
		id = sqlitedb.replace(table, null, values);
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values)
	{
		int returnValue = 0;
		if (sUriMatcher.match(uri) == ProviderContract.RAW_QUERY)
			myBulkInsert(uri, values);
		else if (sUriMatcher.match(uri) == ProviderContract.NRACCOUNTS) {
			bulkInsertAccounts(uri, values);
		}
		else { // everything but accounts and raw query
			myBulkInsert(uri, values);
		}

		// This is the number of values passed in, not a count of the rows actually written.
		returnValue = values.length;
		return returnValue;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		int retCount = 0;
		int uriMatch = sUriMatcher.match(uri);
		String table = ProviderContract.getTable(uriMatch);
		SQLiteDatabase sqlitedb = mSqliteHelper.getWritableDatabase();
		if (ProviderContract.isIdType(uriMatch)) {
			// The id is concatenated into the clause rather than bound. With selection
			// "account_name=?", the where clause becomes "_id =42 AND account_name=?", and
			// selectionArgs fill only the caller's placeholders.
			String id = ProviderContract.KEYID + " =" + uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) { // only the id
				retCount = sqlitedb.delete(table, id, null);
			}
			else { // the id and the selection criteria
				retCount = sqlitedb.delete(table, id + " AND " + selection, selectionArgs);
			}
		}
		else { // entire table
			retCount = sqlitedb.delete(table, selection, selectionArgs);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return retCount;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		int retCount = 0;
		int uriMatch = sUriMatcher.match(uri);
		SQLiteDatabase sqlitedb = mSqliteHelper.getWritableDatabase();
		String table = ProviderContract.getTable(uriMatch);

		if (ProviderContract.isIdType(uriMatch)) {
			// The id is handled as in delete: "_id = 42", joined with AND to any selection.
			String id = ProviderContract.KEYID + " = " + uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				retCount = sqlitedb.update(table, values, id, null);
			}
			else {
				retCount = sqlitedb.update(table, values, id + " AND " + selection, selectionArgs);
			}
		}
		else {
			retCount = sqlitedb.update(table, values, selection, selectionArgs);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return retCount;
	}

	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException
	{
		SQLiteDatabase db = mSqliteHelper.getWritableDatabase();
		ContentProviderResult[] result = null;
		// super.applyBatch calls insert, update or delete for each operation, and those methods
		// reach the same database, so every operation commits together. An exception skips
		// setTransactionSuccessful, and endTransaction then rolls everything back.
		db.beginTransaction();
		try {
			result = super.applyBatch(operations);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return result;
	}

	/**
	 * Updates the accounts matching account id and user id, inserting those
	 * that don't exist yet, to avoid duplicate accounts.
	 *
	 * @param uri
	 * @param values  account rows
	 */
	private void bulkInsertAccounts(Uri uri, ContentValues[] values)
	{
		SQLiteDatabase sqlitedb = mSqliteHelper.getWritableDatabase();
		sqlitedb.beginTransactionNonExclusive();
		try {
			// Each value is first used in an update matched on account_id and account_user_id, and
			// it is inserted only if no row changed. Repeating a bulk insert for account 12 of
			// user 3 therefore updates that row instead of adding another. A missing key becomes
			// the string "null", which matches no row and leads to an insert.
			for (ContentValues value : values) {
				// update return -> number of rows affected by the update.
				if (mSqliteHelper
						.getWritableDatabase()
						.update(NRAccounts.TABLE_NAME,
								value,
								NRAccounts.ACCOUNT_ID
										+ " = ?"
										+ " AND "
										+ NRAccounts.ACCOUNT_USER_ID + " = ?",
								new String[]{
										String.valueOf(value.get(NRAccounts.ACCOUNT_ID)),
										String.valueOf(value.get(NRAccounts.ACCOUNT_USER_ID))}) <= 0)
				{
					mSqliteHelper.getWritableDatabase().insert(NRAccounts.TABLE_NAME, "", value);
				}

			}
			sqlitedb.setTransactionSuccessful();
		} finally {
			sqlitedb.endTransaction();
		}
		getContext().getContentResolver().notifyChange(uri, null);
		getContext().getContentResolver().notifyChange(ProviderContract.NRAccounts.CONTENT_URI, null);
	}

	/**
	 * synchronized keeps two bulk inserts on this provider from interleaving. Each row goes
	 * through insert on the same database, so all rows commit once at the end, though insert still
	 * sends a change notice for every row.
	 */
	private synchronized void myBulkInsert(Uri uri, ContentValues[] values)
	{
		SQLiteDatabase sqlitedb = mSqliteHelper.getWritableDatabase();
		final int NUM_TO_INSERT = values.length;
		sqlitedb.beginTransactionNonExclusive();
		try {
			for (int i = 0; i < NUM_TO_INSERT; i++) {
				insert(uri, values[i]);
			}
			sqlitedb.setTransactionSuccessful();
		} finally {
			sqlitedb.endTransaction();
		}
		getContext().getContentResolver().notifyChange(uri, null);
		getContext().getContentResolver().notifyChange(ProviderContract.RawQuery.CONTENT_URI, null);
	}

}
