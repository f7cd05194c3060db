/*
 * Reads and writes the current user's login credentials through a PreferenceStore. The current
 * user id and a secured JSON blob of account data, keyed by user id, are exposed as flows.
 * getLoginToken takes the first value of each flow and builds a token from the matching user's
 * entry. setLoginToken stores the token under its own secured key and then rewrites that user's
 * entry inside the account data, ignoring any failure in that second step.
 */
package com.pribeto.datapreferences.source

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.pribeto.basemodels.account.UserData
import com.pribeto.basemodels.login.Environment
import com.pribeto.basemodels.login.LoginToken
import com.pribeto.basemodels.login.TokenType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.prefs.UserPreferenceKeys
import prefs.source.DataSource
import preferences.PreferenceStore

class PreferencesRepositoryImpl(val preferences: PreferenceStore) : DataSource {

    override fun getRawDataStore(): PreferenceStore = preferences


    /**
     * A missing or null stored id becomes -1L, so callers always get a non-null id even when no
     * user is selected.
     */
    override fun getUserIdFlow(): Flow<Long> =
        preferences.getValue(UserPreferenceKeys.currentUserId, -1L).map { it ?: -1L }

    // Stored account data is kept as JSON
    private fun getUserDataFlow(): Flow<UserData?> =
        preferences.getSecuredValue(UserPreferenceKeys.accountProviderData).map { json ->
            GsonInstrumentation.fromJson(Gson(), json, UserData::class.java)
        }

    override suspend fun getLoginToken(): LoginToken {
        val userData = getUserDataFlow().first()
        val userId = getUserIdFlow().first()
        // If there is no account data or no entry for the id, the token is still built, with empty
        // access and refresh tokens, Environment.valueOf(false) and TokenType.getSafeValue(null).
        return userData?.users?.get(userId).let { user ->
            LoginToken(
                user?.accessToken.orEmpty(),
                user?.refreshToken.orEmpty(),
                Environment.valueOf(user?.isStaging == true),
                TokenType.getSafeValue(user?.tokenType)
            )
        }
    }

    override suspend fun setLoginToken(loginToken: LoginToken) {
        // The token is written before the account data is touched, so it is stored even when the
        // update below throws or finds nothing to update.
        preferences.putSecuredValue(UserPreferenceKeys.loginToken, GsonInstrumentation.toJson(Gson(), loginToken))
        try {
            val userData = getUserDataFlow().first()
            val userId = getUserIdFlow().first()
            if (userData != null) {
                val userToUpdate = userData.users.toMutableMap()
                // Only a user already present under the current id is updated; with no such entry,
                // nothing more is written.
                userToUpdate[userId]?.let { user ->
                    userToUpdate[userId] = user.copy(
                        accessToken = loginToken.access_token,
                        refreshToken = loginToken.refresh_token,
                        tokenType = loginToken.tokenType.name
                    )
                    // The account data is written back with the copied map, so entries for other
                    // users stay as they were.
                    preferences.putSecuredValue(
                        UserPreferenceKeys.accountProviderData,
                        GsonInstrumentation.toJson(Gson(), userData.copy(users = userToUpdate))
                    )
                }
            }
        } catch (e: Exception) {
            // A failed update of the stored account data does not fail the token update
        }
    }
}
