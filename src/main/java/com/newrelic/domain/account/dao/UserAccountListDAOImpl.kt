/*
 * Builds account data for the login screens: it collects the users and accounts behind every
 * stored login, lists the other authentication domains of the current user, and invites a teammate
 * to the current account. Calls depend on AccountProvider for refresh tokens, the current token or
 * the current account. loadAllUsersAndAccounts runs in a strict order: refresh all tokens, fetch
 * one user per refreshed token, then build one sorted account list per user. The other two methods
 * wrap HTTP errors and thrown exceptions in Result.failure and record them through NRLogger.
 */
package com.newrelic.domain.account.dao

import app.account.UserAccountListItem
import com.newrelic.common.NRLogger
import com.newrelic.core.account.entity.User
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.account.provider.NoAccountException
import com.newrelic.core.account.provider.NoTokenException
import com.newrelic.login.query.GetUserOtherDomainsQuery
import com.newrelic.login.query.InviteTeammateQuery
import com.newrelic.network.http.HttpResult
import dao.AccountDao
import logindao.LoginDao
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import authdomain.toListAuthenticationDomain

class UserAccountListDAOImpl(
    val accountProvider: AccountProvider,
    private val preferences: LoginDao,
    private val userOtherDomainsQuery: GetUserOtherDomainsQuery,
    private val inviteTeammateQuery: InviteTeammateQuery
) : AccountDao {
    /**
     * Fails only when no refresh tokens are stored; a failed refresh or user fetch is dropped
     * without logging, so that login is simply absent from the map.
     */
    override suspend fun loadAllUsersAndAccounts():Result<Map<Long, List<UserAccountListItem>>> = coroutineScope {
        val usersAndAccounts = mutableMapOf<Long, List<UserAccountListItem>>()

        val refreshTokens = accountProvider.getAllRefreshTokens()
        if (refreshTokens.isEmpty()) {
            return@coroutineScope Result.failure(Error("Not logged in"))
        }

        // Every refresh starts at once inside the coroutineScope, and awaitAll keeps the result
        // order equal to the token order.
        val refreshedTokensData = refreshTokens.map { refreshTokenData ->
            async { preferences.refreshToken(
                refreshToken = refreshTokenData.refreshToken,
                environment = refreshTokenData.environment) }
        }.awaitAll()

        // Only refreshes that succeeded go on to fetch a user, again all in parallel, with the
        // staging flag taken from each token's environment.
        val users = refreshedTokensData.mapNotNull { it.getOrNull() }.map { tokenData ->
            async {
                preferences.getUserWithToken(tokenData.access_token, tokenData.refresh_token,
                    tokenData.tokenType.name, tokenData.environment.isStaging, false)
            }
        }.awaitAll()

        users.forEach { userResult ->
            val user = userResult.getOrNull() ?: return@forEach
            val isProdUser = !user.environment.isStaging
            // The map is keyed by user id, so a later login with the same id replaces the earlier
            // entry.
            usersAndAccounts[user.id] = if (user.email.isNullOrEmpty() || user.id <= 0L) {
                listOf() // Users without an e-mail or a valid id get no accounts
            } else {
                val email = user.email ?: user.id.toString()
                val current = accountProvider.getCurrentUserAndAccountId()
                // A null authorizedAccounts leaves this null, which marks every account as not
                // authorized.
                val authorized = user.authorizedAccounts?.filterNotNull()?.map { it.id }?.toSet()
                val recentAccounts = user.recentAccounts ?: listOf()
                // Null accounts are skipped; recent accounts sort first because false orders
                // before true, then ids ascend, e.g. recent [7] with ids 3, 7, 5 gives 7, 3, 5.
                user.accounts?.mapNotNull { account ->
                    if (account == null) return@mapNotNull null
                    // isCurrent needs the same user, the same account and the same environment: a
                    // staging user has isProdUser false, so the current environment must also be
                    // staging.
                    UserAccountListItem(
                        email = email,
                        userId = user.id,
                        accountName = account.name ?: "N/A",
                        accountId = account.id,
                        isAuthorized = authorized?.contains(account.id) ?: false,
                        isCurrent = current.userId == user.id
                                && current.accountId == account.id
                                && current.environment.isStaging != isProdUser,
                        isStaging = !isProdUser,
                        regionCode = account.region.code ?: "us01"
                    )
                }?.sortedWith(
                    compareBy(
                        { it.accountId !in recentAccounts },
                        { it.accountId })) ?: listOf()
            }
        }

        return@coroutineScope Result.success(usersAndAccounts)
    }

    override suspend fun getListOfOtherUserDomains(): Result<List<User.AuthenticationDomain>> {
        return try {
            // A missing token is thrown here so the catch below logs it and returns it as a
            // failure.
            val token = accountProvider.getCurrentToken() ?: throw NoTokenException
            val result = userOtherDomainsQuery.getHttpResult(
                token.access_token,
                token.tokenType.name,
                token.environment.isStaging
            )

            when(result){
                is HttpResult.Success -> {
                    return Result.success(result.data.toListAuthenticationDomain())
                }
                is HttpResult.Error -> {
                    // An HTTP error is logged and returned directly without reaching the catch.
                    NRLogger.recordHandledException(result.asException)
                    return Result.failure(result.asException)
                }
            }
        } catch (e: Exception) {
            NRLogger.recordHandledException(e)
            return Result.failure(e)
        }
    }

    override suspend fun inviteTeammate(name: String, email: String): Result<String>{
        try {
            // A missing current account follows the same path as a missing token: it is thrown,
            // then logged and wrapped below.
            val accountId = (accountProvider.getCurrentAccount() ?: throw NoAccountException).id

            val result = inviteTeammateQuery.getHttpResult(accountId, name, email)

            when(result) {
                is HttpResult.Success -> {
                    // A missing invitation status is treated as a failure.
                    return Result.success(result.data.data?.invitationsInviteUserToOrganization?.status!!)
                }
                is HttpResult.Error -> {
                    // Rethrowing sends HTTP errors through the shared catch, so each one is logged
                    // and wrapped exactly once.
                    throw result.asException
                }
            }
        } catch (e: Exception) {
            NRLogger.recordHandledException(e)
            return Result.failure(e)
        }
    }
}
