/*
 * Stores login and session settings in a PreferenceStore, one key per value. Setters mostly launch
 * a coroutine on a background IO scope and return before the write lands, while getters block the
 * calling thread with runBlocking, take the first value the store's flow emits, and substitute a
 * default when it is null. A getter called right after a setter can therefore still see the old
 * value. The userId-to-authentication-domain map is kept as one Gson JSON string and merged under
 * a mutex, and the PKCE pair is the one setter that writes synchronously.
 */
package com.newrelic.data.account.persist

import android.content.Context
import app.prefs.UserPreferenceKeys
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.core.account.entity.User
import com.newrelic.core.account.entity.User.AuthenticationDomain
import com.newrelic.core.account.provider.PKCE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.first
import preferences.LoginPreferences
import preferences.PreferenceStore
import java.lang.reflect.Type

class LoginPreferencesImpl(
    private val context: Context,
    private val rawPreferenceAccessor: PreferenceStore,
    private val mGson: Gson
) : LoginPreferences {

    /**
     * Each launch on this scope runs on its own, so two setter calls for the same key made back to
     * back are not guaranteed to finish in call order, and the last call does not necessarily win.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    // Serialises the read-merge-write of the auth details map
    private val authDetailsMutex = Mutex()

    // Gson type of the persisted userId -> auth domain map
    val mapType: Type = object : TypeToken<Map<Long, User.AuthenticationDomain>>() {}.type

    override fun setLastLoginAttemptEmail(email: String?) {
        scope.launch {
            rawPreferenceAccessor.putValue(
                UserPreferenceKeys.lastLoginAttemptEmail,
                email
            )
        }
    }

    /**
     * runBlocking suspends the calling thread until the store emits; first() takes that single
     * current value and stops collecting, so the getter returns a snapshot rather than observing
     * later changes.
     */
    override fun getLastLoginAttemptEmail(): String? = runBlocking {
        rawPreferenceAccessor.getValue(UserPreferenceKeys.lastLoginAttemptEmail, null).first()
    }

    override fun setCurrentRegionCode(regionCode: String?) {
        scope.launch {
            rawPreferenceAccessor.putValue(
                UserPreferenceKeys.regionKey,
                regionCode
            )
        }
    }

    override fun getCurrentRegionCode(): String? = runBlocking {
        rawPreferenceAccessor.getValue(UserPreferenceKeys.regionKey, null).first()
    }

    override fun setIsStaging(isStaging: Boolean) {
        scope.launch {
            rawPreferenceAccessor.putValue(
                UserPreferenceKeys.isStagingKey,
                isStaging
            )
        }
    }

    override fun isStaging(): Boolean = runBlocking {
        // Comparing with true maps a null emission to false, matching the default passed to
        // getValue.
        rawPreferenceAccessor.getValue(UserPreferenceKeys.isStagingKey, false).first() == true
    }

    override fun setCurrentAccountId(accountId: Long) {
        scope.launch {
            rawPreferenceAccessor.putValue(
                UserPreferenceKeys.currentAccountId,
                accountId
            )
        }
    }

    override fun getCurrentAccountId(): Long = runBlocking {
        // -1L is the "no account stored" value, used both as the store default and as the fallback
        // when the flow emits null.
        rawPreferenceAccessor.getValue(UserPreferenceKeys.currentAccountId, -1L).first() ?: -1L
    }

    override fun setCurrentAccountName(accountName: String?) {
        scope.launch {
            rawPreferenceAccessor.putValue(
                UserPreferenceKeys.currentAccountName,
                accountName
            )
        }
    }

    override fun getCurrentAccountName(): String? = runBlocking {
        rawPreferenceAccessor.getValue(UserPreferenceKeys.currentAccountName, null).first()
    }

    override fun setCurrentUserEmail(email: String?) {
        scope.launch {
            rawPreferenceAccessor.putValue(
                UserPreferenceKeys.currentEmailKey,
                email
            )
        }
    }

    override fun getCurrentUserEmail(): String? = runBlocking {
        rawPreferenceAccessor.getValue(UserPreferenceKeys.currentEmailKey, null).first()
    }

    override fun setCurrentUserId(userId: Long) {
        scope.launch {
            rawPreferenceAccessor.putValue(
                UserPreferenceKeys.currentUserId,
                userId
            )
        }
    }

    override fun getCurrentUserId(): Long = runBlocking {
        // Same -1L convention as the account id; resetPrefs writes -1L back here.
        rawPreferenceAccessor.getValue(UserPreferenceKeys.currentUserId, -1L).first() ?: -1L
    }

    override fun setCurrentUserLeftNav(userLeftNav: String?) {
        scope.launch {
            rawPreferenceAccessor.putValue(
                UserPreferenceKeys.currentUserLeftNav,
                userLeftNav
            )
        }
    }

    override fun getCurrentUserLeftNav(): String? = runBlocking {
        rawPreferenceAccessor.getValue(UserPreferenceKeys.currentUserLeftNav, null).first()
    }

    override fun setCurrentUserName(userName: String?) {
        scope.launch {
            rawPreferenceAccessor.putValue(
                UserPreferenceKeys.currentUserName,
                userName
            )
        }
    }

    override fun setCurrentUserType(userType: String?) {
        scope.launch {
            rawPreferenceAccessor.putValue(
                UserPreferenceKeys.currentUserType,
                userType
            )
        }
    }

    override fun getCurrentUserType(): String? = runBlocking {
        rawPreferenceAccessor.getValue(UserPreferenceKeys.currentUserType, null).first()
    }

    override fun setAutoLoginOnRefreshTokenExpiry(autoLogin: Boolean) {
        scope.launch {
            rawPreferenceAccessor.putValue(
                UserPreferenceKeys.autoLoginOnRefreshTokenExpiry,
                autoLogin
            )
        }
    }

    override fun isAutoLoginOnRefreshTokenExpiry(): Boolean = runBlocking {
        rawPreferenceAccessor.getValue(UserPreferenceKeys.autoLoginOnRefreshTokenExpiry, false)
            .first() == true
    }

    /**
     * Merges rather than replaces: the stored map is read, the new entries are laid over it, and
     * the whole map is written back as JSON. For example, stored {1: A, 2: B} plus {2: C, 3: D}
     * becomes {1: A, 2: C, 3: D}.
     */
    override fun addAllAuthDetails(authDetails: Map<Long, AuthenticationDomain>) {
        scope.launch {
            // Without the lock, two overlapping calls could both read the same old map and the
            // later write would drop the other call's entries.
            authDetailsMutex.withLock {
            val currentAuthDetailsMap = getAllAuthDetailsMap()

            // Putting the current map first and the argument second means an incoming entry
            // overrides a stored one for the same userId.
            val newAuthDetailsMap = mutableMapOf<Long, AuthenticationDomain>().apply {
                putAll(currentAuthDetailsMap)
                putAll(authDetails)
            }

            rawPreferenceAccessor.putValue(
                UserPreferenceKeys.loginAllAuthDetailsMap,
                mGson.toJson(newAuthDetailsMap)
            )
            }
        }
    }

    /**
     * Decodes the stored JSON with mapType so keys come back as Long; when no JSON is stored the
     * result is an empty map. This read does not take authDetailsMutex, so a call during a merge
     * sees the map either before or after that write.
     */
    fun getAllAuthDetailsMap(): Map<Long, AuthenticationDomain> =
        runBlocking {
            rawPreferenceAccessor.getValue(UserPreferenceKeys.loginAllAuthDetailsMap, null)
                .first()?.let { jsonString ->
                    mGson.fromJson<Map<Long, AuthenticationDomain>>(jsonString, mapType)
                } ?: emptyMap()
        }

    /**
     * Returns null when the userId has no entry, including when no map has been stored yet.
     */
    override fun getAuthDetailsForUserId(userId: Long): AuthenticationDomain? {
        val allAuthDetailsMap = getAllAuthDetailsMap()
        return allAuthDetailsMap[userId]
    }

    override fun setPreferAuthTab(preferAuthTab: Boolean) {
        scope.launch {
            rawPreferenceAccessor.putValue(
                UserPreferenceKeys.loginPreferAuthTab,
                preferAuthTab
            )
        }
    }

    override fun toPreferAuthTab(): Boolean = runBlocking {
        // Falls back to false both by store default and for a null emission.
        rawPreferenceAccessor.getValue(UserPreferenceKeys.loginPreferAuthTab, false).first() ?: false
    }

    override fun setLoginStartTime(timeInMillis: Long) {
        scope.launch {
            rawPreferenceAccessor.putValue(
                UserPreferenceKeys.loginStartTime,
                timeInMillis
            )
        }
    }

    override fun getLoginStartTime(): Long = runBlocking {
        // -1L stands for no recorded start time.
        rawPreferenceAccessor.getValue(UserPreferenceKeys.loginStartTime, -1L).first() ?: -1L
    }

    override fun setFirstInstallTracked(isFirstInstall: Boolean) {
        scope.launch {
            rawPreferenceAccessor.putValue(
                UserPreferenceKeys.isFirstInstallTracked,
                isFirstInstall
            )
        }
    }

    override fun isFirstInstallTracked(): Boolean = runBlocking {
        // Unset or null reads as false.
        rawPreferenceAccessor.getValue(UserPreferenceKeys.isFirstInstallTracked, false)
            .first() ?: false
    }

    /**
     * Filled only by setCurrentPKCE; returns null until that has run.
     */
    override fun getCurrentCodeVerifier(): String? = runBlocking {
        rawPreferenceAccessor.getValue(UserPreferenceKeys.codeVerifier, null).first()
    }

    override fun getCurrentCodeChallenge(): String? = runBlocking {
        rawPreferenceAccessor.getValue(UserPreferenceKeys.codeChallenge, null).first()
    }

    override fun setDeepLinkUrl(url: String?) {
        scope.launch {
            rawPreferenceAccessor.putValue(
                UserPreferenceKeys.deepLinkUrl,
                url
            )
        }
    }

    override fun getDeepLinkUrl(): String? = runBlocking {
        rawPreferenceAccessor.getValue(UserPreferenceKeys.deepLinkUrl, null).first()
    }

    override fun setFirstLogin(isFirstLogin: Boolean) {
        scope.launch {
            rawPreferenceAccessor.putValue(
                UserPreferenceKeys.isFirstLogin,
                isFirstLogin
            )
        }
    }

    override fun isFirstLogin(): Boolean = runBlocking {
        // Unlike the other flags, this one defaults to true, so a user with no stored value is
        // treated as logging in for the first time.
        rawPreferenceAccessor.getValue(UserPreferenceKeys.isFirstLogin, true).first() ?: true
    }

    override fun setCurrentPKCE(pkce: PKCE) {
        // Blocks until both writes finish, so a getCurrentCodeVerifier or getCurrentCodeChallenge
        // call made after this returns sees the new pair. The two values are still written as
        // separate puts, one after the other.
        runBlocking {
            rawPreferenceAccessor.putValue(
                UserPreferenceKeys.codeVerifier, pkce.codeVerifier
            )
            rawPreferenceAccessor.putValue(
                UserPreferenceKeys.codeChallenge, pkce.codeChallenge
            )
        }
    }

    /**
     * Resets five keys to the same defaults their getters use: staging false, region null, account
     * and user id -1L, last attempt email null. Other keys, such as account name, user email, the
     * auth details map and the PKCE pair, are left as they are. The reset runs asynchronously like
     * the other setters.
     */
    override fun resetPrefs() {
        // Cleared one after another within a single coroutine
        scope.launch {
            rawPreferenceAccessor.putValue(UserPreferenceKeys.isStagingKey, false)
            rawPreferenceAccessor.putValue(UserPreferenceKeys.regionKey, null)
            rawPreferenceAccessor.putValue(UserPreferenceKeys.currentAccountId, -1L)
            rawPreferenceAccessor.putValue(UserPreferenceKeys.currentUserId, -1L)
            rawPreferenceAccessor.putValue(UserPreferenceKeys.lastLoginAttemptEmail, null)
        }
    }
}
