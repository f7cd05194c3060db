package com.newrelic.domain.account.dao

import com.newrelic.common.NRLogger
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.login.query.GetUserOtherDomainsQuery
import com.newrelic.login.query.InviteTeammateQuery
import com.newrelic.network.http.HttpResult
import h5.LoginDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n4.AccountDao
import p4.AuthDomainMapper

class UserAccountListDAOImpl(
    private val accountProvider: AccountProvider,
    private val preferences: LoginDao,
    private val userOtherDomainsQuery: GetUserOtherDomainsQuery,
    private val inviteTeammateQuery: InviteTeammateQuery
) : AccountDao {

    /**
     * Failures from token lookup, the query or mapping are logged and returned as Result.failure,
     * not thrown.
     */
    override suspend fun getListOfOtherUserDomains(): Result<UserAccount> {
        return try {
            val token = accountProvider.getCurrentToken()
            val result = userOtherDomainsQuery.getHttpResult(
                token.access_token,
                token.tokenType.name,
                token.environment.isStaging
            )

            when(result){
                is HttpResult.Success -> {
                    return Result.success(AuthDomainMapper.map(result.data))
                }
                is HttpResult.Error -> {
                    // Logged here because this branch returns directly and never reaches the
                    // catch.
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
            val accountId = accountProvider.getCurrentAccount().id

            val result = inviteTeammateQuery.getHttpResult(accountId, name, email)

            when(result) {
                is HttpResult.Success -> {
                    // A missing invitation status is treated as a failure.
                    return Result.success(result.data.data?.invitationsInviteUserToOrganization?.status!!)
                }
                is HttpResult.Error -> {
                    // Rethrown rather than returned so the catch below logs it once and wraps it,
                    // the same path taken by a null status or a failed account lookup.
                    throw result.asException
                }
            }
        } catch (e: Exception) {
            NRLogger.recordHandledException(e)
            return Result.failure(e)
        }
    }

    /**
     * Moves the work onto the IO dispatcher. getListOfOtherUserDomains does not switch context
     * itself, so a direct call runs on the caller's dispatcher.
     */
    override suspend fun loadAllUsersAndAccounts(): Result<UserAccount> = withContext(Dispatchers.IO){
        getListOfOtherUserDomains()
    }
}
