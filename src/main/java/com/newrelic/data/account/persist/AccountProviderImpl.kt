/*
 * Keeps the signed-in user and account in memory and mirrors their ids, names, region and staging
 * flag into login preferences. Per-user access and refresh tokens are stored as one JSON blob in a
 * secured preference value. Reads go through readDataFromSecureStorage, and changes go through
 * updateData, which holds dataMutex across read, change and write. When the cached user or account
 * is missing, refreshUserAndAccount exchanges the stored refresh token for a session, loads user
 * and account through loginDAO, stores the new tokens, and callers then set both as current. A
 * one-time migration copies an older Moshi-encoded file from SecureStorage into the same secured
 * value.
 */
package com.newrelic.data.account.persist

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.Gson
import com.newrelic.common.NRLogger
import com.newrelic.common.SecureStorage
import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.Environment
import app.env.EnvironmentResolver
import com.newrelic.core.account.entity.LoginToken
import com.newrelic.core.account.entity.TokenType
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.account.provider.NoAccountException
import com.newrelic.core.account.provider.NoTokenException
import com.newrelic.core.account.provider.NoUserException
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.isEURegion
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.auth.interceptor.TokenRefreshAuthenticator
import com.newrelic.core.account.entity.User
import com.squareup.moshi.Moshi
import logindao.LoginDao
import preferences.LoginPreferences
import app.prefs.UserPreferenceKeys
import preferences.PreferenceStore
import token.TokenChangeListener
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Two JSON libraries read the same Data shape: moshi only for the legacy file during migration,
 * gson for every read and write of the current secured value.
 */
class AccountProviderImpl(
    val loginPrefs: LoginPreferences,
    private val secureStorage: SecureStorage,
    private val context: Context,
    private val favoritesManager: FavoritesManager,
    private val loginDAO: LoginDao,
    private val moshi: Moshi,
    val rawPreferenceAccessor: PreferenceStore,
    val gson: Gson
) :
    AccountProvider {

    companion object {
        /**
         * Name of the legacy file in SecureStorage that migration reads and then overwrites.
         */
        private const val USERS = "users.dat"
    }

    /**
     * Cached current user, replaced only by setCurrentUser or cleared by removeUserAndAccounts;
     * its isImpersonated flag is copied into accounts built later.
     */
    var user: User? = null
        private set
    /**
     * Null means the next getCurrentAccount call refreshes user and account through loginDAO.
     */
    private var account: Account? = null

    /**
     * Lenient Moshi adapter used only to parse the legacy users file.
     */
    private val adapter = moshi.newBuilder().build().adapter(AccountProviderImpl.Data::class.java).lenient()

    /**
     * Replaced as a whole, never merged, each time user data is fetched successfully.
     */
    override var accountMap: Map<Long, Account> = mapOf()
        private set

    /**
     * Listeners are held weakly; entries whose referent was collected are pruned in
     * addTokensForUserId while the list is locked.
     */
    val tokenChangeListeners: MutableList<WeakReference<TokenChangeListener?>> = ArrayList()

    /**
     * With a SupervisorJob, one failed launched coroutine does not cancel the scope or later
     * launches.
     */
    private val job = SupervisorJob()

    /**
     * Token getters switch onto this IO context with withContext, while writes that callers don't
     * wait for use launch.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Serializes updateData so concurrent read-change-write cycles don't overwrite each other's
     * entries.
     */
    private val dataMutex = Mutex()

    /**
     * While true, getCurrentAccountIds returns an empty list instead of the current account id.
     */
    private val _isCrossAccountState = MutableStateFlow(false)

    override fun isCrossAccountState(): Flow<Boolean> = _isCrossAccountState

    /**
     * Refreshes the account map and sets the current account from the queried account details.
     *
     * @return whether the current account was set
     */
    override suspend fun setCurrentAccount(
        accessToken: String,
        tokenType: String,
        accId: Long,
        userId: Long,
        regionCode: String?,
        getAccountDetailQuery: suspend (String,
                                        String,
                                        Long,
                                        Boolean,
                                        String?) -> Result<Account>,
        getGetUserDataQuery: suspend (String,
                                      String,
                                      Long,
                                      Boolean,
                                      String?) -> Result<Map<Long, Account>>
    ): Boolean {
        // Stays false unless the detail query succeeds with a non-negative account id; a negative
        // accId or userId skips both queries and returns false.
        var success = false
        if (accId >= 0 && userId >= 0) {
            // A failure here is only logged and keeps the previous accountMap, so the return value
            // depends solely on the detail query below. Both queries take the staging flag from
            // preferences as they are before the new account is stored.
            getGetUserDataQuery(accessToken, tokenType, accId, getCurrentEnvironment().isStaging, regionCode)
                .onSuccess { accountMap = it }
                .onFailure { e -> NRLogger.logError(TAG, e) }

            // Enthält den aktuellen Account
            getAccountDetailQuery(accessToken, tokenType, accId, getCurrentEnvironment().isStaging, regionCode)
                .onSuccess {
                    if (it.id >= 0) {
                        // The teams feature flag is stored before the account becomes current.
                        rawPreferenceAccessor.putValue(
                            UserPreferenceKeys.featureFlagTeams,
                            it.supportsTeams
                        )
                        // Calls the non-suspending overload, which writes id, staging, name and
                        // region to loginPrefs and caches the account; impersonation comes from
                        // the cached user, or false when none is cached.
                        setCurrentAccount(
                            it.copy(
                                id = it.id,
                                userId = userId,
                                isImpersonated = user?.isImpersonated
                                    ?: false,
                                environment = getCurrentEnvironment()
                            )
                        )
                        success = true
                    }
                }
        }
        return success
    }

    /**
     * Shape of the secured blob: stored users keyed by user id. Keep preserves the class and field
     * names through shrinking so they keep matching the stored JSON.
     */
    @Keep
    data class Data(val users: MutableMap<Long?, User> = LinkedHashMap()) {
        @Keep
        data class User(
            val accessToken: String,
            val refreshToken: String,
            val tokenType: String?,
            val isStaging: Boolean,
            val region: String
        )
    }

    override fun removeUserAndAccounts(userIdToRemove: Long) {
        // In-memory state and preferences are cleared only when the removed user is the current
        // one; any other user just loses their stored tokens.
        if (user?.id == userIdToRemove) {
            user = null
            account = null
            loginPrefs.resetPrefs()
        }

        // Removal runs asynchronously, so a read right after this returns may still find the
        // user's tokens.
        scope.launch {
            updateData {
                users.remove(userIdToRemove)
            }
        }
    }

    /**
     * Locks the list itself, the same lock the pruning loop in addTokensForUserId takes.
     */
    override fun addTokenChangeListener(listener: TokenChangeListener) {
        synchronized(tokenChangeListeners) {
            tokenChangeListeners.add(WeakReference(listener))
        }
    }

    override fun addTokensForUserId(
        accessToken: String,
        refreshToken: String,
        tokenType: String,
        userId: Long,
        isStaging: Boolean,
        region: String
    ) {
        scope.launch {
            // The cached user is read when the coroutine runs, not when this method is called.
            user?.let { user ->
                if (user.id == userId) synchronized(tokenChangeListeners) {
                    val it = tokenChangeListeners.iterator()
                    while (it.hasNext()) {
                        val listener = it.next()
                        if (listener.get() == null) {
                            it.remove() // Remove the listener if it's no longer referenced
                        } else {
                            // While the current user matches and at least one listener is still
                            // alive, the authenticator's shared current token is set to the new
                            // tokens.
                            TokenRefreshAuthenticator.currentToken =
                                LoginToken(
                                    accessToken,
                                    refreshToken,
                                    tokenType = TokenType.fromName(tokenType)
                                )
                        }
                    }
                }
            }

            // Inserts or overwrites the stored entry for userId, whether or not that user is
            // current.
            updateData {
                users[userId] =
                    Data.User(
                        accessToken = accessToken,
                        refreshToken = refreshToken,
                        tokenType = tokenType,
                        region = region,
                        isStaging = isStaging
                    )
            }
        }
    }

    override fun getCurrentRegionAndEnvironment(): AccountProvider.RegionAndEnvironment {
        // Region falls back to "us01" when no code is stored.
        return AccountProvider.RegionAndEnvironment(loginPrefs.getCurrentRegionCode() ?: "us01",
            EnvironmentResolver.environmentFor(loginPrefs.isStaging())
        )
    }

    override suspend fun getCurrentToken(): LoginToken {
        // Runs on the IO scope, since readDataFromSecureStorage blocks its thread.
        return withContext(scope.coroutineContext) {
            val data = readDataFromSecureStorage()

            val currentUserId = loginPrefs.getCurrentUserId()
            // The cached user's id wins over the one in preferences; the two can differ after the
            // current ids are changed and before the user is refreshed.
            val userId = user?.id ?: currentUserId
            val loginUser: Data.User? = data.users[userId]

            // No stored entry for the id means NoTokenException, logged and thrown.
            loginUser?.accessToken ?: run {
                val exception = NoTokenException
                NRLogger.logError(TAG, exception)
                throw exception
            }

            // Environment comes from the stored entry's staging flag, not from preferences.
            LoginToken(
                access_token = loginUser.accessToken,
                refresh_token = loginUser.refreshToken,
                environment = EnvironmentResolver.environmentFor(loginUser.isStaging),
                tokenType = TokenType.fromName(loginUser.tokenType),
                )
        }
    }

    override suspend fun getCurrentAccount(): Account? {
        return try {
            // A cached account returns without I/O; otherwise a refresh sets both user and account
            // and returns the account. Any exception is logged and rethrown.
            account ?: run {
                refreshUserAndAccount().also {
                    setCurrentUser(it.first)
                    setCurrentAccount(it.second)
                }.second
            }
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            throw e
        }
    }

    override suspend fun getCurrentAccountIds(): List<Long> {
        if (_isCrossAccountState.value) {
            return listOf()
        } else {
            // getCurrentAccount either yields an account or throws, so this list holds exactly one
            // id.
            return listOf(getCurrentAccount()!!.id)
        }
    }

    override fun getCurrentUserAndAccountId(): AccountProvider.CurrentUserAndAccountId {
        // Reads preferences only, with no storage or network access; region falls back to "us01".
        return AccountProvider.CurrentUserAndAccountId(
            userId = loginPrefs.getCurrentUserId(),
            accountId = loginPrefs.getCurrentAccountId(),
            regionCode = loginPrefs.getCurrentRegionCode() ?: "us01",
            environment = EnvironmentResolver.environmentFor(loginPrefs.isStaging())
        )
    }

    override fun isCurrentRegionEU(): Boolean {
        // The stored code may be null and is passed to isEURegion as is.
        return loginPrefs.getCurrentRegionCode().isEURegion()
    }

    override suspend fun getCurrentUser(): User? {
        return try {
            // A cached user is returned even when no account is cached; otherwise a refresh sets
            // both and returns the user.
            user ?: run {
                refreshUserAndAccount().also {
                    setCurrentUser(it.first)
                    setCurrentAccount(it.second)
                }.first
            }
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            throw e
        }
    }

    override suspend fun getAllRefreshTokens(): List<AccountProvider.RefreshTokenData> {
        return withContext(scope.coroutineContext) {
            val data = readDataFromSecureStorage()
            // One entry per stored user, without the access token; a null stored token type
            // becomes "X_ACCESS".
            data.users.values.map {
                AccountProvider.RefreshTokenData(
                    refreshToken = it.refreshToken,
                    tokenType = it.tokenType ?: "X_ACCESS",
                    environment = EnvironmentResolver.environmentFor(it.isStaging),
                    regionCode = it.region
                )
            }
        }
    }

    override suspend fun getRefreshTokenForCurrentUser(): AccountProvider.RefreshTokenData? {
        return withContext(scope.coroutineContext) {
            // Uses only the id from preferences, unlike getCurrentToken, which prefers the cached
            // user.
            val currentUserId = loginPrefs.getCurrentUserId()
            val data = readDataFromSecureStorage()
            data.users[currentUserId]?.let {
                AccountProvider.RefreshTokenData(
                    accessToken = it.accessToken,
                    refreshToken = it.refreshToken,
                    tokenType = it.tokenType ?: "X_ACCESS",
                    environment = EnvironmentResolver.environmentFor(it.isStaging),
                    regionCode = it.region
                )
            }
        }
    }

    override suspend fun getLoginTokenForUserId(userId: Long): AccountProvider.RefreshTokenData? {
        return withContext(scope.coroutineContext) {
            val data = readDataFromSecureStorage()
            data.users[userId]?.let {
                AccountProvider.RefreshTokenData(
                    accessToken = it.accessToken,
                    refreshToken = it.refreshToken,
                    tokenType = it.tokenType ?: "X_ACCESS",
                    environment = EnvironmentResolver.environmentFor(it.isStaging),
                    regionCode = it.region
                )
            }
        }
    }

    /**
     * Order: ids from preferences, refresh-token exchange, user fetch, region choice, token
     * storage, then account map and detail. May throw NoUserException, NoTokenException or
     * NoAccountException, and leaves setting the current user and account to callers.
     */
    suspend fun refreshUserAndAccount(): Pair<User, Account> {
        val userAndAccount = getCurrentUserAndAccountId()
        // run makes the fresh LoginToken the receiver, so access_token and refresh_token below are
        // the new session values.
        getFreshSessionToken(userAndAccount.userId).run {
            // The EU flag is taken from the region code in preferences, before the region is
            // resolved below.
            val user = getUserWithToken(
                access_token,
                refresh_token,
                tokenType.name,
                this.environment.isStaging,
                userAndAccount.regionCode.isEURegion()
            )

            // try multiple fallbacks for getting the currently-logged-in region
            val currentRegion = user.accounts?.find { it?.id == userAndAccount.accountId }?.region?.code
                ?: user.fallbackAccount?.region?.code
                ?: user.authorizedAccounts?.firstOrNull()?.region?.code
                ?: "us01"

            // Example: if the account id from preferences is not in user.accounts,
            // fallbackAccount's region is stored; without one, the first authorized account's;
            // otherwise "us01". Storage is launched, not awaited.
            addTokensForUserId(
                access_token,
                refresh_token,
                tokenType.name,
                user.id,
                this.environment.isStaging,
                currentRegion
            )
            // isImpersonated is set again from the freshly fetched user, replacing the value
            // getAccountDetail took from the cached user.
            return Pair(
                user,
                getAccountDetail(
                    tokens = this,
                    userId = user.id,
                    accountId = userAndAccount.accountId,
                    region = currentRegion
                ).copy(isImpersonated = user.isImpersonated)
            )
        }
    }

    override fun changeCurrentUserIdAndCurrentAccountIdEnvironmentAndRegion(
        userId: Long,
        accountId: Long,
        isStaging: Boolean,
        regionCode: String
    ) {
        // Only preferences change; the cached user and account stay until they are cleared or
        // refreshed.
        loginPrefs.setCurrentUserId(userId)
        loginPrefs.setCurrentAccountId(accountId)
        loginPrefs.setIsStaging(isStaging)
        loginPrefs.setCurrentRegionCode(regionCode)
    }

    override fun setCrossAccountState(isCrossAccount: Boolean) {
        _isCrossAccountState.value = isCrossAccount
    }

    private suspend fun getAccountDetail(
        tokens: LoginToken,
        userId: Long,
        accountId: Long,
        region: String?
    ): Account {
        // A failed account-map fetch aborts with NoUserException before the account detail is
        // requested.
        accountMap =
            loginDAO.getUserData(
                bearerToken = tokens.access_token,
                tokenType = tokens.tokenType.name,
                isStaging = tokens.environment.isStaging,
                region = region ?: "us01"
            ).getOrNull() ?: throw NoUserException

        val account = loginDAO.getAccountDetail(
            bearerToken = tokens.access_token,
            tokenType = tokens.tokenType.name,
            accountId = accountId,
            isStaging = tokens.environment.isStaging,
            region = region ?: "us01"
        ).getOrNull()
            ?: throw NoAccountException
        rawPreferenceAccessor.putValue(
            UserPreferenceKeys.featureFlagTeams,
            account.supportsTeams
        )
        // Same stamping as the query-based setCurrentAccount, but the environment comes from the
        // token.
        return account.copy(
            id = account.id,
            userId = userId,
            isImpersonated = user?.isImpersonated ?: false,
            environment = tokens.environment
        )
    }

    private suspend fun getFreshSessionToken(userId: Long): LoginToken {
        // Exchange refresh for session tokens.
        return getLoginTokenForUserId(userId)?.let {
            // No stored entry for the user gives NoUserException; a failed refresh call gives
            // NoTokenException.
            loginDAO.refreshToken(it.refreshToken, it.environment).getOrNull() ?: throw NoTokenException
        } ?: throw NoUserException
    }

    private suspend fun getUserWithToken(
        access_token: String,
        refresh_token: String,
        tokenType: String,
        isStaging: Boolean,
        isEURegion: Boolean
    ): User {
        return loginDAO.getUserWithToken(
            access_token, refresh_token, tokenType, isStaging, isEURegion
        ).getOrNull() ?: throw NoUserException
    }

    private fun readDataFromSecureStorage(): Data {
        return runBlocking {
            val json = rawPreferenceAccessor.getSecuredValue(UserPreferenceKeys.accountProviderData).first()
            // An absent or empty value, or a null result from Gson, yields an empty Data; parse
            // exceptions propagate. runBlocking blocks the calling thread until the first stored
            // value arrives.
            if (json.isNullOrEmpty()) Data() else gson.fromJson(json, Data::class.java) ?: Data()
        }
    }

    private suspend fun updateData(block: Data.() -> Unit) {
        // Because the lock spans the read and the write, each of two concurrent updates sees the
        // other's change.
        dataMutex.withLock {
            val data = readDataFromSecureStorage()
            data.block()
            rawPreferenceAccessor.putSecuredValue(UserPreferenceKeys.accountProviderData, gson.toJson(data))
        }
    }

    private fun writeDataToSecureStorage(data: Data) {
        // Launched without taking dataMutex and not awaited, so the caller returns before the
        // write finishes.
        scope.launch {
            val json = gson.toJson(data)
            rawPreferenceAccessor.putSecuredValue(UserPreferenceKeys.accountProviderData, json)
        }
    }

    fun setCurrentAccount(account: Account) {
        loginPrefs.setCurrentAccountId(account.id)
        loginPrefs.setIsStaging(account.environment.isStaging)
        loginPrefs.setCurrentAccountName(account.name)
        // A null region code leaves the previously stored region in place.
        account.region.code?.let {
            loginPrefs.setCurrentRegionCode(it)
        }
        this.account = account
    }

    override fun setCurrentUser(user: User) {
        // The user is cached first, then its fields are mirrored to preferences and its favorites
        // passed to favoritesManager.
        this.user = user
        loginPrefs.setCurrentUserId(user.id)
        loginPrefs.setCurrentUserEmail(user.email)
        loginPrefs.setCurrentUserName(user.name)
        loginPrefs.setCurrentUserType(user.userType.name)
        favoritesManager.setFavoritesForCurrentUser(user.favorites)
    }

    override fun getCurrentEnvironment(): Environment {
        // Recomputed from the staging preference on every call.
        return EnvironmentResolver.environmentFor(loginPrefs.isStaging())
    }


    /**
     * Migrate login tokens and user ID's from a json blob stored using [SecureStorage]
     * into the data store as [
     * com.newrelic.data.account.persist.AccountProviderImpl.Data].
     */
    override fun migrateDataFromJsonSecuredStorageToDataStore() {
        // A failed read is swallowed by runCatching, and then nothing is migrated or changed.
        var data: AccountProviderImpl.Data? = null
        runCatching { secureStorage.read(USERS) }
            .getOrNull()
            ?.let {
                try {
                    // A parse exception is swallowed and leaves data null, so the legacy file is
                    // left untouched.
                    data = adapter.fromJson(it)
                } catch (e: Exception) {
                    // Exception thrown
                }
                // If deserialization is successful, the data will be written to datastore
                data?.run {
                    // The write is launched asynchronously, while the legacy file is overwritten
                    // immediately after.
                    writeDataToSecureStorage(this)
                    secureStorage.write("", USERS)
                }
            }
    }
}
