/*
 * Defines the shared names that tie the content provider, its URIs and the SQLite schema together:
 * the authority, the _id key column, the integer match codes, and one nested class per table. Each
 * nested class holds its content URIs, matcher paths, table name, columns and sort order.
 * getUriMatcher turns a URI into a code, isIdType tells whether that code carries a row id, and
 * getTable maps the code to its table. RawQuery has no table and instead supplies keyword
 * fragments for SQL that the provider runs through rawQuery.
 */
package com.newrelic.rpm.provider;

import android.content.UriMatcher;
import android.net.Uri;

public final class ProviderContract
{

	private ProviderContract()
	{
	}

	/**
	 * Every DBHelper table uses this as its autoincrement primary key, and the provider's id URIs
	 * filter on it. Android's CursorAdapter also expects a column with this name.
	 */
	public static final String KEYID = "_id";

	public static final String AUTHORITY = "com.newrelic.rpm.provider";

	public static final String SCHEME = "content://";

	/**
	 * Builds a new matcher on each call. "#" matches one numeric segment, so "accounts/42" gives
	 * NRACCOUNTS_ID, while "accounts/abc" or an unlisted path gives NO_MATCH (-1).
	 */
	public static UriMatcher getUriMatcher()
	{
		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

		matcher.addURI(AUTHORITY, NRAccounts.PATH_BASE, NRACCOUNTS);
		matcher.addURI(AUTHORITY, NRAccounts.PATH_BASE_ID + "#", NRACCOUNTS_ID);
		matcher.addURI(AUTHORITY, RawQuery.PATH_BASE, RAW_QUERY);
		matcher.addURI(AUTHORITY, RawQuery.PATH_BASE_ID + "#", RAW_QUERY_ID);
		matcher.addURI(AUTHORITY, Users.PATH_BASE, USERS);
		matcher.addURI(AUTHORITY, Users.PATH_BASE_ID + "#", USERS_ID);
		matcher.addURI(AUTHORITY, Tokens.PATH_BASE, TOKENS);
		matcher.addURI(AUTHORITY, Tokens.PATH_BASE_ID + "#", TOKENS_ID);
		matcher.addURI(AUTHORITY, Auth.PATH_BASE, AUTH);
		matcher.addURI(AUTHORITY, Auth.PATH_BASE_ID + "#", AUTH_ID);
		return matcher;
	}

	/**
	 * RAW_QUERY, RAW_QUERY_ID and NO_MATCH have no table and fall to the default branch, so the
	 * caller gets an IllegalArgumentException rather than null.
	 */
	public static String getTable(int uriMatch)
	{
		String retval = null;
		switch (uriMatch) {
			case NRACCOUNTS:
			case NRACCOUNTS_ID:
				retval = NRAccounts.TABLE_NAME;
				break;
			case USERS:
			case USERS_ID:
				retval = Users.TABLE_NAME;
				break;
			case TOKENS:
			case TOKENS_ID:
				retval = Tokens.TABLE_NAME;
				break;
			case AUTH:
			case AUTH_ID:
				retval = Auth.TABLE_NAME;
				break;
			default:
				throw new IllegalArgumentException("Unknown code: " + uriMatch);
		}
		return retval;
	}

	/**
	 * The codes only need to be distinct. Each base code is even, and its id variant is that value
	 * plus one.
	 */
	public static final int NRACCOUNTS = 0;
	public static final int NRACCOUNTS_ID = 1;
	public static final int RAW_QUERY = 4;
	public static final int RAW_QUERY_ID = 5;
	public static final int USERS = 2;
	public static final int USERS_ID = 3;
	public static final int TOKENS = 6;
	public static final int TOKENS_ID = 7;
	public static final int AUTH = 8;
	public static final int AUTH_ID = 9;

	/**
	 * Only the four table id codes count here; RAW_QUERY_ID is not among them.
	 */
	public static boolean isIdType(int uriMatcher)
	{
		boolean retval = false;
		if (uriMatcher == NRACCOUNTS_ID || uriMatcher == USERS_ID || uriMatcher == TOKENS_ID || uriMatcher == AUTH_ID) {
			retval = true;
		}
		return retval;
	}

	public static final class NRAccounts
	{
		private NRAccounts()
		{
		}

		public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + "/accounts");

		/**
		 * The trailing slash lets a caller append an id as text: ".../accounts/" + 42 parses to a
		 * URI that the matcher reads as NRACCOUNTS_ID.
		 */
		public static final Uri CONTENT_ID_URI = Uri.parse(SCHEME + AUTHORITY + "/accounts/");

		public static final String ACCOUNT_ID = "account_id";

		/**
		 * These paths carry no leading slash, because UriMatcher.addURI takes the path after the
		 * authority, and getUriMatcher appends "#" to form the id pattern.
		 */
		static final String PATH_BASE_ID = "accounts/";

		static final String PATH_BASE = "accounts";

		public static final String TABLE_NAME = "account_table";

		public static final String ACCOUNT_USER_JSON = "account_user_json";

		public static final String ACCOUNT_NAME = "account_name";

		public static final String ACCOUNT_USER_ID = "account_user_id";

		public static final String ACCOUNT_SAML_REAUTH = "account_saml_reauth";

		public static final String ACCOUNT_AUTH_URL = "account_usth_url";

		public static final String ACCOUNT_HAWTHORN_ENABLED = "account_is_hawthorn_enabled";

		public static final String ACCOUNT_IS_LAST_USED = "is_last_used_Account";

		public static final String ACCOUNT_METADATA = "account_metadata";

		/**
		 * A ready-made ORDER BY clause, "account_name DESC", for the sortOrder argument of query.
		 */
		public static final String DEFAUT_SORT_ORDER = ACCOUNT_NAME + " DESC";
	}

	public static final class Users
	{
		private Users()
		{
		};

		static final String PATH_BASE_ID = "users/";

		static final String PATH_BASE = "users";

		public static final String TABLE_NAME = "user_table";

		public static final String USER_ID = "user_id";

		public static final String FIRST_NAME = "user_first_name";

		public static final String LAST_NAME = "user_last_name";

		public static final String EMAIL = "user_email";

		public static final String GRAVATAR_URL = "user_gravatar_url";

		public static final String UPDATED_AT = "user_update_at";

		public static final String AUTH_TYPE = "user_auth_type";

		public static final String STATE = "user_state";

		public static final String DEFAULT_ACC_ID = "user_default_Account_id";

		public static final String TIME_ZONE = "user_time_zone";

		public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + "/users");

		public static final Uri CONTENT_ID_URI = Uri.parse(SCHEME + AUTHORITY + "/users/");

		public static final String DEFAUT_SORT_ORDER = LAST_NAME + " DESC";
	}

	public static final class Tokens
	{
		private Tokens()
		{
		}

		static final String PATH_BASE_ID = "tokens/";

		static final String PATH_BASE = "tokens";

		public static final String TABLE_NAME = "account_tokens";

		public static final String TOKEN_USER_ID = "token_user_id";

		public static final String TOKEN_ACCOUNT_ID = "token_account_id";

		public static final String TOKEN_JSON = "token_json";

		public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + "/tokens");

		public static final Uri CONTENT_ID_URI = Uri.parse(SCHEME + AUTHORITY + "/tokens/");

		public static final String DEFAUT_SORT_ORDER = TOKEN_ACCOUNT_ID + " DESC";
	}

	public static final class Auth
	{
		private Auth()
		{
		}

		static final String PATH_BASE_ID = "auth/";

		static final String PATH_BASE = "auth";

		public static final String TABLE_NAME = "auth_table";

		public static final String EMAIL = "email";

		public static final String PASSWORD = "pass";

		public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + "/auth");

		public static final Uri CONTENT_ID_URI = Uri.parse(SCHEME + AUTHORITY + "/auth/");

	}

	/**
	 * RawQuery has no TABLE_NAME, and its URI routes to rawQuery in the provider. The keyword
	 * constants carry spaces on both sides so they concatenate directly: SELECT + "*" + FROM +
	 * "user_table" gives " SELECT * FROM user_table".
	 */
	public static final class RawQuery
	{

		private RawQuery()
		{
		}

		public static final String PATH_BASE_ID = "raw_query/";

		public static final String PATH_BASE = "raw_query";

		public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + "/raw_query");

		public static final Uri CONTENT_ID_URI = Uri.parse(SCHEME + AUTHORITY + "/raw_query/");

		// shortcuts for query building...
		public static final String SELECT_DISTINCT = " SELECT DISTINCT ";
		public static final String SELECT = " SELECT ";
		public static final String FROM = " FROM ";
		public static final String WHERE = " WHERE ";
		public static final String AND = " AND ";
		public static final String GROUP_BY = " GROUP BY ";
		public static final String INNER_JOIN = " INNER JOIN ";
		public static final String ON = " ON ";
		public static final String OR = " OR ";

	}

}
