/*
 * Declares the contract for the logged-in user and current account, stored login tokens, region
 * and environment, and cross-account state. It also defines small data carriers for token,
 * user/account and region results. Several members are suspend functions, so callers need a
 * coroutine.
 */
package com.newrelic.core.account.provider

import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.Environment
import com.newrelic.core.account.entity.LoginToken
import com.newrelic.core.account.entity.User
import kotlinx.coroutines.flow.Flow
import token.TokenChangeListener

interface AccountProvider {
  /**
   * Fetches current user
   */
  suspend fun getCurrentUser(): User?

  /**
   * Sets current user
   */
  fun setCurrentUser(user: User)

  /**
   * Account lookups run through the two caller-supplied suspend functions, which report failure as
   * a Result instead of throwing; the Boolean return reports the outcome.
   */
  suspend fun setCurrentAccount(accessToken:String,
                                tokenType:String,
                                accId: Long,
                                userId: Long,
                                regionCode: String?,
                                getAccountDetailQuery: suspend (String, String, Long, Boolean, String?) -> Result<Account>,
                                getGetUserDataQuery: suspend (String, String, Long, Boolean, String?) -> Result<Map<Long, Account>>) :Boolean

  /**
   * Gets current fetched account
   */
  suspend fun getCurrentAccount(): Account?

  /**
   * Delete the account and user relation
   */
  fun removeUserAndAccounts(userIdToRemove: Long)

  /**
   * The three token getters return nullable or list results, so no token means null or an empty
   * list rather than an exception.
   */
  suspend fun getCurrentToken(): LoginToken?
  suspend fun getRefreshTokenForCurrentUser(): RefreshTokenData?
  suspend fun getAllRefreshTokens():List<RefreshTokenData>

  fun migrateDataFromJsonSecuredStorageToDataStore()

  /**
   * All six values are required strings or primitives; region is non-null here, unlike the
   * nullable regionCode of setCurrentAccount.
   */
  fun addTokensForUserId(
    accessToken: String,
    refreshToken: String,
    tokenType: String,
    userId: Long,
    isStaging: Boolean,
    region: String)

  suspend fun getLoginTokenForUserId(userId: Long):RefreshTokenData?
  fun addTokenChangeListener(listener: TokenChangeListener)
  /**
   * Switches user, account, environment and region in one call, so they change together.
   */
  fun changeCurrentUserIdAndCurrentAccountIdEnvironmentAndRegion(userId: Long, accountId: Long, isStaging: Boolean, regionCode: String)
  fun getCurrentRegionAndEnvironment(): RegionAndEnvironment
  fun isCurrentRegionEU(): Boolean
  fun getCurrentEnvironment():Environment
  fun setCrossAccountState(isCrossAccount: Boolean)
  suspend fun getCurrentAccountIds() : List<Long>

  /**
   * accessToken may be absent (defaults to null), while refreshToken, tokenType, environment and
   * regionCode are always required.
   */
  data class RefreshTokenData(
    val accessToken: String? = null,
    val refreshToken: String,
    val tokenType: String,
    val environment: Environment,
    val regionCode: String
  )

  data class CurrentUserAndAccountId(
    val userId: Long,
    val accountId :Long,
    val regionCode: String,
    val environment: Environment
  )

  data class RegionAndEnvironment(
    val regionCode: String,
    val environment: Environment
  )

 /**
  * Accounts keyed by a Long id.
  */
 val accountMap: Map<Long, Account>
 fun getCurrentUserAndAccountId(): CurrentUserAndAccountId
 /**
  * Returns a Flow, so collectors receive changes made through setCrossAccountState.
  */
 fun isCrossAccountState() : Flow<Boolean>
}
