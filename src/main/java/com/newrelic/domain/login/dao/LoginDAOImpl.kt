/*
 * Turns the login-related network queries into Kotlin Result values for the login domain. Each
 * public method runs one query. An HttpResult.Error becomes Result.failure carrying its exception,
 * and a Success is mapped through LoginMapper with the shared LoginPreferences, or turned into a
 * string. getUserWithToken also seeds the last-viewed manager from the response, then fetches the
 * user's other authentication domains; a failure there is only recorded and never fails the user.
 * Both token methods tag the agent session with the mapped token type.
 */
package com.newrelic.domain.login.dao

import authdomain.toListAuthenticationDomain
import com.newrelic.agent.android.NewRelic
import com.newrelic.common.NRLogger
import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.Environment
import com.newrelic.core.account.entity.LoginToken
import com.newrelic.core.account.entity.User
import com.newrelic.core.lastviewed.LastViewedManager
import com.newrelic.login.query.GetAccountDetailQuery
import com.newrelic.login.query.GetUserDataQuery
import com.newrelic.login.query.GetUserOtherDomainsQuery
import com.newrelic.login.query.GetUserWithTokenQuery
import com.newrelic.login.query.LeftNavQuery
import com.newrelic.login.query.LoginQuery
import com.newrelic.login.query.RefreshLoginTokenQuery
import com.newrelic.network.http.HttpResult
import kotlinx.coroutines.coroutineScope
import logindao.LoginDao
import login.mapping.LoginMapper
import preferences.LoginPreferences

class LoginDAOImpl constructor(
    private val accountDetailQuery: GetAccountDetailQuery,
    private val userDataQuery: GetUserDataQuery,
    private val userOtherDomainsQuery: GetUserOtherDomainsQuery,
    private val userWithTokenQuery: GetUserWithTokenQuery,
    private val loginQuery: LoginQuery,
    private val refreshLoginTokenQuery: RefreshLoginTokenQuery,
    private val leftNavQuery: LeftNavQuery,
    private val lastViewedManager: LastViewedManager,
    private val config: LoginPreferences
) : LoginDao {

    /**
     * The success value is result.data.toString(), so callers receive the string form of the save
     * response rather than a parsed object.
     */
    override suspend fun addLeftNav(
        access_token: String,
        tokenType: String,
        account_id: Long,
        isProduction: Boolean,
        regionCode: String,
        user_id: Long,
        doc: String
    ): Result<String> = when (val result = leftNavQuery.getSaveHttpResult(
        access_token,
        tokenType,
        account_id,
        isProduction,
        regionCode,
        user_id,
        doc
    )) {
        is HttpResult.Error -> Result.failure(result.asException)
        is HttpResult.Success -> Result.success(result.data.toString())
    }

    /**
     * Same error and success handling as addLeftNav, but it goes through the query's read call and
     * takes a staging flag instead of a production flag.
     */
    override suspend fun readLeftNav(
        accessToken: String,
        tokenType: String,
        accountId: Long,
        isStaging: Boolean,
        regionCode: String
    ): Result<String> = when (val result = leftNavQuery.getReadHttpResult(
        accessToken,
        tokenType,
        accountId,
        isStaging,
        regionCode
    )) {
        is HttpResult.Error -> Result.failure(result.asException)
        is HttpResult.Success -> Result.success(result.data.toString())
    }

    /**
     * Mapping is not wrapped here, so an exception thrown by LoginMapper.toAccount propagates to
     * the caller instead of becoming a failed Result, unlike getUserData.
     */
    override suspend fun getAccountDetail(
        bearerToken: String,
        tokenType: String,
        accountId: Long,
        isStaging: Boolean,
        region: String
    ): Result<Account> = when (val result = accountDetailQuery.getHttpResult(
        bearerToken,
        tokenType,
        accountId,
        isStaging,
        region
    )) {
        is HttpResult.Error -> Result.failure(result.asException)
        is HttpResult.Success -> Result.success(LoginMapper.toAccount(result.data, config))
    }

    /**
     * runCatching turns an exception thrown while building the id-to-account map into a failed
     * Result, so both network and mapping problems reach the caller as failures.
     */
    override suspend fun getUserData(
        bearerToken: String,
        tokenType: String,
        isStaging: Boolean,
        region: String
    ): Result<Map<Long, Account>> = when (val result = userDataQuery.getHttpResult(
        bearerToken,
        tokenType,
        isStaging,
        region
    )) {
        is HttpResult.Error -> Result.failure(result.asException)
        is HttpResult.Success -> runCatching { LoginMapper.toAccountsById(result.data, config) }
    }

    // Any failure is recorded and yields an empty list
    private suspend fun getListOfUserAuthenticationDomains(
        accessToken: String,
        tokenType: String,
        isStaging: Boolean,
        user: User
    ): List<User.AuthenticationDomain> {
        try {
            // A null or empty email skips the network call entirely, so such users always get no
            // other domains.
            if (user.email.isNullOrEmpty()) return emptyList()
            return when (val result = userOtherDomainsQuery.getHttpResult(
                accessToken,
                tokenType,
                isStaging
            )) {
                is HttpResult.Error -> {
                    // The error is recorded, yet the caller still gets an ordinary empty list,
                    // indistinguishable from a user with no other domains.
                    NRLogger.recordHandledException(result.asException)
                    emptyList()
                }
                is HttpResult.Success -> result.data.toListAuthenticationDomain()
            }
        } catch (e: Exception) {
            // This catches exceptions from the query or from converting its data; control then
            // falls through to the final empty list.
            NRLogger.recordHandledException(e)
        }
        return emptyList()
    }

    override suspend fun getUserWithToken(
        accessToken: String,
        refreshToken: String?,
        tokenType: String,
        isStaging: Boolean,
        isEU: Boolean
    ): Result<User> {
        return when (val result = userWithTokenQuery.getHttpResult(
            accessToken,
            tokenType,
            isStaging,
            isEU
        )) {
            is HttpResult.Error -> Result.failure(result.asException)
            is HttpResult.Success -> {
                // Runs before mapping, and only when both currentUser and its lastViewedEntities
                // are non-null; otherwise the manager is left untouched.
                result.data.currentUser?.lastViewedEntities?.let(lastViewedManager::setupWithLastViewedEntities)

                val user = LoginMapper.toUser(result.data, config)

                // The helper swallows its own exceptions, so this lookup cannot turn a
                // successfully fetched user into a failure.
                val authenticationDomains = coroutineScope {
                    getListOfUserAuthenticationDomains(
                        accessToken,
                        tokenType,
                        isStaging,
                        user
                    )
                }
                // copy replaces whatever otherDomains the mapper produced with the fetched list,
                // which may be empty.
                Result.success(user.copy(otherDomains = authenticationDomains))
            }
        }
    }

    override suspend fun loginWithSamlAuth(
        environment: Environment,
        code: String,
        codeVerifier: String?
    ): Result<LoginToken> {
        // codeVerifier is passed through unchanged, including when it is null.
        return when (val result = loginQuery.loginWithSamlAuth(
            environment,
            code,
            codeVerifier
        )) {
            is HttpResult.Error -> Result.failure(result.asException)
            is HttpResult.Success -> {
                val token = LoginMapper.loginResponseToToken(result.data, environment)
                // call setup NR token type
                NewRelic.setAttribute("tokenType", token.tokenType.name)
                Result.success(token)
            }
        }
    }

    override suspend fun refreshToken(
        refreshToken: String,
        environment: Environment
    ): Result<LoginToken> {
        return when (val result = refreshLoginTokenQuery.refreshToken(
            refreshToken,
            environment
        )) {
            is HttpResult.Error -> Result.failure(result.asException)
            is HttpResult.Success -> {
                // Mapping uses the same environment that was sent with the refresh, so the new
                // token is tied to that environment.
                val token = LoginMapper.refreshResponseToToken(result.data, environment)
                // call setup NR token type
                NewRelic.setAttribute("tokenType", token.tokenType.name)
                Result.success(token)
            }
        }
    }

}
