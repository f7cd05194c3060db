package com.newrelic.rpm.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.rpm.model.login.LoginToken;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.login.NRAuthType;
import com.newrelic.rpm.model.login.NRUser;
import com.newrelic.rpm.model.quabedor.QuabeDorAccountMetaData;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NREventTracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProviderHelper
{
	private static Gson gson;

	/**
	 * Raw TypeToken that gives Gson the metadata type at runtime, so its result must be cast back
	 * to QuabeDorAccountMetaData when read.
	 */
	private static TypeToken metadataToken = new TypeToken <QuabeDorAccountMetaData> () {};


	/**
	 * Maps an account to an accounts row. Booleans are stored as 1/0 and read back as "non-zero
	 * means true".
	 */
	public synchronized static ContentValues getContentValsForAccount(NRAccount account, long userId, String userJson)
	{
		ContentValues values = new ContentValues();
		values.put("account_id", account.getAccountId());
		values.put("account_user_id", userId);
		values.put("account_user_json", userJson);
		values.put("account_name", account.getAccountName());
		values.put("account_saml_reauth", account.getSaml_reauth());
		values.put("account_usth_url", account.getAuth_url());
		values.put("account_is_hawthorn_enabled", (account.isHawthornEnabled() ? 1 : 0));
		values.put("is_last_used_Account", (account.isCurrent() ? 1 : 0));

		if (account.getAccountMetaData() != null)
		{
			values.put("account_metadata", getGson().toJson(account.getAccountMetaData()));
		}
		else
		{
			// An explicit null, rather than leaving the key out, so an update through these values
			// overwrites metadata already stored for the row.
			values.putNull("account_metadata");
		}
		return values;
	}


	public static ContentValues getUserContentValues(NRUser user)
	{
		ContentValues values = new ContentValues();
		values.put("user_id", user.getId());
		values.put("user_first_name", user.getFirst_name());
		values.put("user_last_name", user.getLast_name());
		values.put("user_email", user.getEmail());
		values.put("user_gravatar_url", user.getGravatar_url());

		// The update time is taken when the values are built, in milliseconds since the epoch, not
		// from the user object.
		values.put("user_update_at", new Date().getTime());
		// The auth type is stored as JSON text and parsed back with Gson when the row is read.
		values.put("user_auth_type", getGson().toJson(user.getAuth_type()));
		// Null fields are replaced with defaults, so reading the row back gives "", "inactive" or
		// "" instead of null.
		values.put("user_time_zone", (user.getTime_zone() == null ? "" : user.getTime_zone()));
		values.put("user_state", (user.getState() == null ? "inactive" : user.getState()));
		values.put("user_default_Account_id", (user.getDefault_account_id() == null ? "" : user.getDefault_account_id()));
		return values;
	}

	/**
	 * Returns null only when the query gives no cursor. If no row matches, this returns a blank
	 * NRUser instead.
	 */
	public static NRUser getUserFromUserId(long userId, ContentResolver resolver)
	{
		String query = "user_id=" + String.valueOf(userId);
		Cursor userCursor = resolver.query(ProviderContract.Users.CONTENT_URI, null, query, null, null);
		if (userCursor != null)
		{
			NRUser user = getUserFromUserCursor(userCursor, 0);
			userCursor.close();
			return user;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Never returns null. If the position cannot be reached, the result is a new NRUser with no
	 * fields set.
	 */
	public static NRUser getUserFromUserCursor(Cursor userCursor, int position)
	{
		NRUser user = new NRUser();

		if (userCursor.moveToPosition(position))
		{
			user.setEmail(userCursor.getString(userCursor.getColumnIndex("user_email")));
			user.setGravatar_url(userCursor.getString(userCursor.getColumnIndex("user_gravatar_url")));
			user.setId(userCursor.getLong(userCursor.getColumnIndex("user_id")));
			user.setFirst_name(userCursor.getString(userCursor.getColumnIndex("user_first_name")));
			user.setLast_name(userCursor.getString(userCursor.getColumnIndex("user_last_name")));
			// The JSON written by getUserContentValues is turned back into an NRAuthType.
			user.setAuth_type(getGson().fromJson(userCursor.getString(userCursor.getColumnIndex("user_auth_type")), NRAuthType.class));
			user.setState(userCursor.getString(userCursor.getColumnIndex("user_state")));
			user.setDefault_account_id(userCursor.getString(userCursor.getColumnIndex("user_default_Account_id")));
			user.setTime_zone(userCursor.getString(userCursor.getColumnIndex("user_time_zone")));
		}
		return user;
	}


	/**
	 * Returns null when the cursor cannot move to the given position. Otherwise every column is
	 * copied into a new account.
	 */
	public static NRAccount getAccountFromAccountCursor(Cursor acctCursor, int position)
	{
		boolean hasNextAccount = acctCursor.moveToPosition(position);
		NRAccount account = null;
		if (hasNextAccount)
		{
			account = new NRAccount();

			account.setAccountId(acctCursor.getLong(acctCursor.getColumnIndex("account_id")));
			account.setUserId(acctCursor.getLong(acctCursor.getColumnIndex("account_user_id")));
			account.setUserJson(acctCursor.getString(acctCursor.getColumnIndex("account_user_json")));
			account.setAccountName(acctCursor.getString(acctCursor.getColumnIndex("account_name")));
			account.setSaml_reauth(acctCursor.getLong(acctCursor.getColumnIndex("account_saml_reauth")));
			account.setAuth_url(acctCursor.getString(acctCursor.getColumnIndex("account_usth_url")));
			account.setHawthornEnabled(0 != acctCursor.getInt(acctCursor.getColumnIndex("account_is_hawthorn_enabled")));

			// Any non-zero value counts as current, matching the 1/0 written by
			// getContentValsForAccount.
			account.setIsCurrent(0 != acctCursor.getInt(acctCursor.getColumnIndex("is_last_used_Account")));

			// Metadata is parsed only when the column is non-null and non-empty. Otherwise it is
			// left as the new NRAccount has it.
			if (!acctCursor.isNull(acctCursor.getColumnIndex("account_metadata")))
			{
				String metaDataJSON = acctCursor.getString(acctCursor.getColumnIndex("account_metadata"));

				if (metaDataJSON != null && metaDataJSON.length() > 0)
				{
					account.setAccountMetaData((QuabeDorAccountMetaData) getGson().fromJson(metaDataJSON, metadataToken.getType()));
				}
			}
		}
		return account;
	}

	/**
	 * When several rows match the account and user ids, only the first one is used.
	 */
	public static NRAccount getAccount(ContentResolver resolver, String accountId, String userId)
	{
		NRAccount nrAccount = null;

		if (resolver != null)
		{
			String acctQuery = "account_id=" + accountId + " AND " + "account_user_id=" + userId;
			Cursor acctCursor = resolver.query(ProviderContract.NRAccounts.CONTENT_URI, null, acctQuery, null, null);

			if (acctCursor != null)
			{
				if (acctCursor.moveToFirst())
				{
					nrAccount = getAccountFromAccountCursor(acctCursor, 0);
				}
				acctCursor.close();
			}
		}

		return nrAccount;
	}

	/**
	 * Matches on account id alone, so with several users on the same account the first row
	 * returned wins.
	 */
	public static NRAccount getAccount(ContentResolver resolver, String accountId)
	{
		NRAccount nrAccount = null;

		if (resolver != null)
		{
			String acctQuery = "account_id=" + accountId;
			Cursor acctCursor = resolver.query(ProviderContract.NRAccounts.CONTENT_URI, null, acctQuery, null, null);

			if (acctCursor != null)
			{
				if (acctCursor.moveToFirst())
				{
					nrAccount = getAccountFromAccountCursor(acctCursor, 0);
					acctCursor.close();
				}
				else
				{
					acctCursor.close();
				}
			}
		}

		return nrAccount;
	}


	/**
	 * Update the token for the accounts the user has
	 *
	 * @param resolver
	 * @param accessToken
	 * @param userId
	 */
	public static void updateAccountsForNewRefreshToken(ContentResolver resolver, String accessToken, long userId)
	{
		if (resolver != null)
		{
			// Every account of the user gets the same serialized token string.
			List <Long> acctIds = getAccountsForUserId(resolver, userId);
			updateAccountTokenForAccountIds(resolver, accessToken, acctIds, userId);
		}
	}


	private static List <Long> getAccountsForUserId(ContentResolver resolver, long userId)
	{
		List <Long> acctIds = null;

		if (resolver != null)
		{
			String acctQuery = "account_user_id=" + String.valueOf(userId);
			Cursor c = resolver.query(ProviderContract.NRAccounts.CONTENT_URI, new String[]{"account_id"}, acctQuery, null, null);

			if (c != null)
			{
				acctIds = new ArrayList <Long> ();
				// The cursor starts before the first row, so moveToNext visits every row.
				while (c.moveToNext())
				{
					acctIds.add(c.getLong(c.getColumnIndex("account_id")));
				}

				if (c != null)
				{
					c.close();
				}
			}
		}
		return acctIds;
	}


	/**
	 * acctIds must not be null when a resolver is given, because the loop reads it directly.
	 */
	public static void updateAccountTokenForAccountIds(ContentResolver resolver, String accessToken, List <Long> acctIds, long userId)
	{
		if (resolver != null)
		{
			for (Long acctId : acctIds)
			{
				updateAccountTokenforAccountId(resolver, accessToken, acctId, userId);
			}
		}
	}


	/**
	 * The token is saved as its Gson JSON form. Returns false without writing when the token or
	 * the resolver is null.
	 */
	public static boolean updateAccountTokenforAccountId(ContentResolver resolver, LoginToken token, long accountId, long userId)
	{
		boolean success = false;
		if (token != null && resolver != null)
		{
			String strToken = getGson().toJson(token);
			success = updateAccountTokenforAccountId(resolver, strToken, accountId, userId);
		}
		return success;
	}


	/**
	 * Method to update the token associated between a user and an account
	 * Call this with your token, your account id, and your user id.
	 *
	 * @param resolver  -- the Content Resolver to talk to the provider
	 * @param token     -- the serialized LoginToken that is your session token
	 * @param accountId -- the account id to which you belong
	 * @param userId    -- your userid
	 */
	public static boolean updateAccountTokenforAccountId(ContentResolver resolver, String token, long accountId, long userId)
	{
		boolean success = false;
		if (token != null && resolver != null)
		{
			String where = "token_account_id=" + String.valueOf(accountId) + " AND " + "token_user_id=" + String.valueOf(userId);
			ContentValues values = getContentValsForToken(token, accountId, userId);

			// if 0 were updated, that means there aren't any token account rows
			int rowsUpdated = resolver.update(ProviderContract.Tokens.CONTENT_URI, values, where, null);

			// Upsert: update first, and insert only when no row matched the account/user pair.
			if (rowsUpdated <= 0) // no rows were updated
			{
				// add it as a new row
				if (resolver.insert(ProviderContract.Tokens.CONTENT_URI, values) != null)
				{
					success = true;
				}
			}
			else
			{
				// Updating more than one row still writes all of them but reports false. Only
				// exactly one row counts as success.
				if (rowsUpdated == 1)
				{
					success = true;
				}
			}
		}

		return success;
	}


	/**
	 * Returns the ContentValues set for Token Queries
	 *
	 * @param token
	 * @param accountId
	 * @param userId
	 * @return
	 */
	private static ContentValues getContentValsForToken(String token, long accountId, long userId)
	{
		ContentValues values = new ContentValues();
		values.put("token_account_id", accountId);
		values.put("token_user_id", userId);
		values.put("token_json", token);
		return values;
	}


	/**
	 * Methods to retrieve the session token for a user session
	 */
	public static LoginToken getTokenForAccountId(ContentResolver resolver, long accountId, long userId)
	{
		LoginToken token = null;

		if (resolver != null)
		{
			// query based on the userId/AccountId pair
			String query = "token_account_id=" + String.valueOf(accountId) + " AND " + "token_user_id=" + String.valueOf(userId);
			Cursor cursor = resolver.query(ProviderContract.Tokens.CONTENT_URI, null, query, null, null);

			if (cursor != null)
			{
				token = getTokenForAccountId(cursor, accountId, userId);
				cursor.close();
			}
			else
			{
				if (cursor != null)
				{
					cursor.close();
				}
			}
		}
		return token;
	}


	/**
	 * Reads the last row and returns its token only if both ids match the ones asked for. Returns
	 * null for an empty cursor or a mismatch.
	 */
	public static LoginToken getTokenForAccountId(Cursor cursor, long accountId, long userId)
	{
		LoginToken token = null;

		if (cursor.moveToLast())
		{
			long currentAcct = cursor.getLong(cursor.getColumnIndex("token_account_id"));
			long currentUserId = cursor.getLong(cursor.getColumnIndex("token_user_id"));

			if (accountId == currentAcct && userId == currentUserId)
			{
				// our query is correct
				token = getGson().fromJson(cursor.getString(cursor.getColumnIndex("token_json")), LoginToken.class);
			}
		}
		return token;
	}


	/**
	 * Query based on a user and not an account id; returns the first token found for that user
	 *
	 * @param resolver
	 * @param userId
	 * @return
	 */
	public static LoginToken getTokenForUserId(ContentResolver resolver, long userId)
	{
		LoginToken token = null;

		if (resolver != null)
		{
			// query based on the userId only
			String query = "token_user_id=" + String.valueOf(userId);
			Cursor cursor = resolver.query(ProviderContract.Tokens.CONTENT_URI, null, query, null, null);

			// check all available rows for a usable token
			if (cursor != null)
			{
				// Rows whose JSON parses to null are skipped. The first row that parses ends the
				// loop, so the result stays null only if no row gives a token.
				while (cursor.moveToNext())
				{
					long currentUserId = cursor.getLong(cursor.getColumnIndex("token_user_id"));
					if (userId == currentUserId)
					{
						String strToken = cursor.getString(cursor.getColumnIndex("token_json"));
						token = getGson().fromJson(strToken, LoginToken.class);
						if (token != null)
						{
							break;
						}
					}
				}
			}

			if (cursor != null)
			{
				cursor.close();
			}
		}
		return token;
	}


	/**
	 * Lazily creates the shared Gson instance
	 *
	 * @return
	 */
	private static Gson getGson()
	{
		// Created on first use and reused for every later conversion in this class.
		if (gson == null)
		{
			gson = new Gson();
		}
		return gson;
	}


	/*
	 * Methods to delete users from the database
	 */

	public static void removeUserAndAcounts(ContentResolver resolver, long userId)
	{
		if (resolver != null)
		{
			// also remove the saved passwords if they exist
			try
			{
				NRUser user = getUserFromUserId(userId, resolver);
				if (user != null && user.getEmail() != null)
				{
					resolver.delete(ProviderContract.Auth.CONTENT_URI, "email=?", new String[]{user.getEmail()});
				}
			}
			catch (Exception ignored)
			{
				NRConfig.logMessageWithCollector(ignored);
			}

			String query = "user_id=" + String.valueOf(userId);
			resolver.delete(ProviderContract.Users.CONTENT_URI, query, null);
			String acctQuery = "account_user_id=" + String.valueOf(userId);
			resolver.delete(ProviderContract.NRAccounts.CONTENT_URI, acctQuery, null);
			String tokenQuery = "token_user_id=" + String.valueOf(userId);
			resolver.delete(ProviderContract.Tokens.CONTENT_URI, tokenQuery, null);
		}
	}


	/**
	 * Retrieve the current account information, or null if it is not saved
	 *
	 * @param resolver
	 * @return
	 */
	public static NRAccount getCurrentAccount(ContentResolver resolver)
	{
		NRAccount nrAccount = null;

		if (resolver != null)
		{
			String queryForRunningApp = "is_last_used_Account=1";
			Cursor acctCursor = resolver.query(ProviderContract.NRAccounts.CONTENT_URI, null, queryForRunningApp, null, null);

			// more than one account is marked current, so reset them all
			if (acctCursor != null && acctCursor.getCount() > 1)
			{
				clearCurrentAccount(resolver);
			}
			else if (acctCursor != null && acctCursor.getCount() == 1)
			{
				// only one is current, so we should be good
				nrAccount = getAccountFromAccountCursor(acctCursor, 0);
			}

			if (acctCursor != null)
			{
				acctCursor.close();
			}
		}
		return nrAccount;
	}


	public static NRUser getCurrentUser(ContentResolver resolver)
	{
		return getCurrentUser(resolver, getCurrentAccount(resolver));
	}

	public static NRUser getCurrentUser(ContentResolver resolver, NRAccount currentAccount)
	{
		NRUser nrUser = null;
		if (resolver != null && currentAccount != null)
		{
			String userQuery = "user_id=" + String.valueOf(currentAccount.getUserId());
			Cursor userCursor = resolver.query(ProviderContract.Users.CONTENT_URI, null, userQuery, null, null);
			if (userCursor != null)
			{
				// A user is returned only when exactly one row has the account's user id.
				if (userCursor.getCount() == 1)
				{
					nrUser = getUserFromUserCursor(userCursor, 0);
				}
			}

			if (userCursor != null)
			{
				userCursor.close();
			}
		}
		return nrUser;
	}

	/**
	 * Reads every account row and writes each one back through bulkInsert with its current flag
	 * set to 0.
	 */
	public static synchronized void clearCurrentAccount(ContentResolver resolver)
	{
		String queryAllAcct = null;
		Cursor c = resolver.query(ProviderContract.NRAccounts.CONTENT_URI, null, queryAllAcct, null, null);
		if (c != null)
		{
			List <NRAccount> emptyAccounts = new ArrayList <NRAccount> ();
			int i = 0;
			while (c.moveToNext())
			{
				// i moves in step with moveToNext from before the first row, so moveToPosition(i)
				// lands on the row already under the cursor.
				NRAccount nrAccount = getAccountFromAccountCursor(c, i);
				if (nrAccount != null)
				{
					nrAccount.setIsCurrent(false);
					emptyAccounts.add(nrAccount);
				}
				i++;
			}

			try
			{
				// The array is sized to the collected accounts, so no entry is left null when
				// bulkInsert runs.
				ContentValues[] EnvironmentValues = new ContentValues[emptyAccounts.size()];
				int j = 0;
				for (NRAccount removedAccount : emptyAccounts)
				{
					EnvironmentValues[j] = getContentValsForAccount(removedAccount, removedAccount.getUserId(), removedAccount.getUserJson());
					j++;
				}

				// write the cleared flags back
				resolver.bulkInsert(ProviderContract.NRAccounts.CONTENT_URI, EnvironmentValues);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			if (c != null)
			{
				c.close();
			}
		}
	}

	/**
	 * Clearing first leaves this account as the only one flagged current after the write below.
	 */
	public static void setCurrentAccount(ContentResolver resolver, NRAccount nrAccount, LoginToken token)
	{
		if (resolver != null && nrAccount != null)
		{
			clearCurrentAccount(resolver);
			nrAccount.setIsCurrent(true);

			ContentValues values = getContentValsForAccount(nrAccount, nrAccount.getUserId(), nrAccount.getUserJson());
			String query = "account_id=" + String.valueOf(nrAccount.getAccountId()) + " AND " + "account_user_id=" + String.valueOf(nrAccount.getUserId());
			int rowsUpdated = resolver.update(ProviderContract.NRAccounts.CONTENT_URI, values, query, null);
			// An insert follows unless exactly one row was updated. That covers both a missing row
			// and a pair matched by several rows.
			if (rowsUpdated != 1)
			{
				resolver.insert(ProviderContract.NRAccounts.CONTENT_URI, values);
			}
		}
	}

	/**
	 * Provides convenience to get the current account id.
	 *
	 * @param resolver -- the resolver required to query the database
	 * @return -1 if it cannot find a current account; the current account id otherwise
	 */
	public static long getCurrentAccountId(ContentResolver resolver)
	{
		long accountId = -1;

		NRAccount nrAccount = getCurrentAccount(resolver);
		if (nrAccount != null)
		{
			accountId = nrAccount.getAccountId();
		}

		return accountId;
	}


	/**
	 * Adds a collection of accounts
	 *
	 * @param resolver
	 * @param accounts
	 * @param token
	 */
	public static int addAccounts(ContentResolver resolver, List <NRAccount> accounts, LoginToken token)
	{
		// Nothing is written for a null or empty list. A failure while building or inserting is
		// printed and not rethrown.
		if (resolver != null && accounts != null && accounts.size() > 0)
		{
			ContentValues[] objs = new ContentValues[accounts.size()];
			int accountlistIndx = 0;
			try
			{
				for (NRAccount acct : accounts)
				{
					objs[accountlistIndx] = getContentValsForAccount(acct, acct.getUserId(), acct.getUserJson());
					accountlistIndx++;
				}

				resolver.bulkInsert(ProviderContract.NRAccounts.CONTENT_URI, objs);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

		}
		return -1;
	}


	/**
	 * Returns a list of accounts for a given user
	 *
	 * @param user     - the user to query accounts for
	 * @param resolver - the content provider required for handling the database
	 * @return
	 */
	public static ArrayList <NRAccount> getAccountsForUser(NRUser user, ContentResolver resolver)
	{
		ArrayList <NRAccount> accounts = null;

		if (resolver != null)
		{
			// user must not be null, since its id is read as soon as a resolver is present.
			String acctQuery = "account_user_id=" + String.valueOf(user.getId());
			Cursor acctCursor = resolver.query(ProviderContract.NRAccounts.CONTENT_URI, null, acctQuery, null, null);

			if (acctCursor != null)
			{
				accounts = new ArrayList <NRAccount> ();

				while (acctCursor.moveToNext())
				{
					// getPosition is the row moveToNext just reached, so each row is read once.
					NRAccount acct = getAccountFromAccountCursor(acctCursor, acctCursor.getPosition());
					accounts.add(acct);
				}
			}

			if (acctCursor != null)
			{
				acctCursor.close();
			}
		}

		return accounts;
	}


	/**
	 * Returns a list of users found in the database
	 *
	 * @param resolver
	 * @return
	 */
	public static ArrayList <NRUser> getUsers(ContentResolver resolver)
	{
		ArrayList <NRUser> userList = null;

		if (resolver != null)
		{
			Cursor userCursor = resolver.query(ProviderContract.Users.CONTENT_URI, null, null, null, null);
			if (userCursor != null)
			{
				userList = new ArrayList <NRUser> ();
				while (userCursor.moveToNext())
				{
					NRUser user = getUserFromUserCursor(userCursor, userCursor.getPosition());
					userList.add(user);
				}
			}

			if (userCursor != null)
			{
				userCursor.close();
			}
		}

		return userList;
	}

	/**
	 * Removes the tokens for the user, does not remove the user
	 *
	 * @param resolver
	 * @param userId
	 */
	public static void removeUserTokensForUser(ContentResolver resolver, long userId)
	{
		if (resolver != null)
		{
			String tokenQuery = "token_user_id=" + String.valueOf(userId);
			resolver.delete(ProviderContract.Tokens.CONTENT_URI, tokenQuery, null);
		}
	}


	public synchronized static String getCurrentAccountSessionToken(ContentResolver resolver)
	{
		String accessToken = null;
		NRAccount account = getCurrentAccount(resolver);
		if (account != null)
		{
			// The session token is looked up by the current account's own account id and user id,
			// so it comes back null if no token row exists for that pair.
			LoginToken loginToken = getTokenForAccountId(resolver, account.getAccountId(), account.getUserId());
			if (loginToken != null)
			{
				accessToken = loginToken.getAccess_token();
			}
		}

		return accessToken;
	}


	/*
	 * Methods to perform actions on passwords for the database
	 */


	/**
	 * Creates the Content Values Based on the Email Passed in and Encrypted Password
	 *
	 * @param eMail           -- Currently Logged In User's Email. Always Unencrypted User's Email
	 * @param encryptPassword -- Currently Logged In User's Password. Always Encrypted Password
	 * @return Unencrypted Email with Encrypted Password
	 */
	private static ContentValues getAuthVals(String eMail, String encryptPassword)
	{
		ContentValues values = new ContentValues(2);
		values.put("email", eMail);
		values.put("pass", encryptPassword);
		return values;
	}

	/**
	 * Updates the current Encrypted Password in SQLite Database, inserting it if no row was updated
	 * Keep in the mind the Password (2nd Parameter in the Argument) is always Encrypted User Password
	 *
	 * @param normalEmail       -- Unencrypted User Email
	 * @param encryptedPassword -- Encrypted User Password
	 * @param resolver          -- Used to run the Query
	 * @return Returns Failed SQLite Update or Returns Successful SQLite Update
	 */
	public static synchronized boolean addEmailAndPass(String normalEmail, String encryptedPassword, ContentResolver resolver)
	{
		boolean isSuccess = false;
		if (resolver != null && normalEmail != null && encryptedPassword != null)
		{
			ContentValues values = getAuthVals(normalEmail, encryptedPassword);

			int updateCount = -1;
			try
			{
				String where = "email=?";
				updateCount = resolver.update(ProviderContract.Auth.CONTENT_URI, values, where, new String[]{normalEmail});
			}
			catch (Exception ignored)
			{
			}
			if (updateCount != 1)
			{
				Uri uri = resolver.insert(ProviderContract.Auth.CONTENT_URI, values);
				if (uri == null)
				{
					isSuccess = false;
					NREventTracker.trackEvent("SQLite Save Password Failed");
				}
				else
				{
					isSuccess = true;
				}
			}
			else
			{
				isSuccess = true;
			}
		}
		return isSuccess;
	}


	/**
	 * Returns the stored Encrypted User Password for the given Unencrypted Email
	 *
	 * @param normalEmail -- Unencrypted Email We Will Use to Query Our Database
	 * @param resolver    -- Used to run the Query
	 * @return Encrypted Password, or NULL if none is stored
	 */
	public static synchronized String getPasswordForEmail(String normalEmail, ContentResolver resolver)
	{
		if (resolver != null && normalEmail != null)
		{
			String where = "email=?";
			Cursor cursor = resolver.query(ProviderContract.Auth.CONTENT_URI, null, where, new String[]{normalEmail}, null);
			if (cursor != null && cursor.moveToFirst())
			{
				// If several rows share the email, the first row's password is returned.
				String pass = cursor.getString(cursor.getColumnIndex("pass"));
				cursor.close();
				return pass;
			}
			if (cursor != null)
			{
				cursor.close();
			}
			NREventTracker.trackEvent("No Password For Email : " + normalEmail);
		}
		return null;
	}

	/**
	 * You pass in the Currently Logged In User's ever Changing Encrypted Password
	 * We Search the SQLite Database to Find Always Unencrypted Email and Return it
	 * to be used to make calls to the API
	 *
	 * @param encryptedPassword -- Currently Logged In User's Encrypted Password
	 * @param resolver          -- Used to Run Query and Check Database
	 * @return Returns Unencrypted Email We Found in SQLite or Returns NULL Value
	 */
	public static String getEmailForEncryptedPassword(String encryptedPassword, ContentResolver resolver)
	{
		String _normalEmail = null;
		if (resolver != null && encryptedPassword != null)
		{
			// The match is on the stored password value. When several rows match, the first row's
			// email is returned.
			String where = "pass=?";
			Cursor cursor = resolver.query(ProviderContract.Auth.CONTENT_URI, null, where, new String[]{encryptedPassword}, null);
			if (cursor != null && cursor.moveToFirst())
			{
				_normalEmail = cursor.getString(cursor.getColumnIndex("email"));
			}
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return _normalEmail;
	}


	/**
	 * We Remove the Password of the User Based on the Email Provided
	 *
	 * @param normalEmail -- This is the Unencrypted Email We Use to Run Remove Query
	 * @param resolver    -- Used to Run the Query
	 */
	public static void removePassWordAndEmailForEmail(String normalEmail, ContentResolver resolver)
	{
		if (resolver != null && normalEmail != null)
		{
			try
			{
				resolver.delete(ProviderContract.Auth.CONTENT_URI, "email=?", new String[]{normalEmail});
			}
			catch (Exception ignored)
			{
				NRConfig.logMessageWithCollector(ignored);
			}
		}
	}


	/**
	 * Returns false without writing unless the account carries metadata. Otherwise this works as
	 * an upsert keyed on account id and user id.
	 */
	public static boolean updateAccountWithMetaData(ContentResolver resolver, NRAccount nrAccount)
	{
		boolean isSuccess = false;
		if (resolver != null && nrAccount != null && nrAccount.getAccountMetaData() != null)
		{
			ContentValues values = getContentValsForAccount(nrAccount, nrAccount.getUserId(), nrAccount.getUserJson());

			int updateCount = -1;
			try
			{
				// If the update throws, updateCount stays -1 and the row is inserted instead.
				String where = "account_id=" + nrAccount.getAccountId() + " AND " + "account_user_id=" + nrAccount.getUserId();
				updateCount = resolver.update(ProviderContract.NRAccounts.CONTENT_URI, values, where, null);
			}
			catch (Exception ignored)
			{
			}
			if (updateCount != 1)
			{
				Uri uri = resolver.insert(ProviderContract.NRAccounts.CONTENT_URI, values);
				if (uri == null)
				{
					isSuccess = false;
					NREventTracker.trackEvent("Updating Account Metadata Failed");
				}
				else
				{
					isSuccess = true;
				}
			}
			else
			{
				isSuccess = true;
			}
		}
		return isSuccess;
	}
}
