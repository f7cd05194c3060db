package logindao

import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.Environment
import com.newrelic.core.account.entity.LoginToken
import com.newrelic.core.account.entity.User

/**
 * Login and session calls to the login and GraphQL hosts: token exchange and refresh, the signed-in
 * user and accounts, and the left navigation stored in NerdStore. Every call reports failure as a
 * failed Result.
 */
interface LoginDao {

    /** Saves the left-navigation document for the user; the result holds "true" when it was written. */
    suspend fun addLeftNav(
        access_token: String,
        tokenType: String,
        account_id: Long,
        isProduction: Boolean,
        regionCode: String,
        user_id: Long,
        doc: String
    ): Result<String>

    /** Reads the user's left-navigation document (empty when none is stored). */
    suspend fun readLeftNav(
        accessToken: String,
        tokenType: String,
        accountId: Long,
        isStaging: Boolean,
        regionCode: String
    ): Result<String>

    suspend fun getAccountDetail(
        bearerToken: String,
        tokenType: String,
        accountId: Long,
        isStaging: Boolean,
        region: String
    ): Result<Account>

    /** The user's accounts by id. */
    suspend fun getUserData(
        bearerToken: String,
        tokenType: String,
        isStaging: Boolean,
        region: String
    ): Result<Map<Long, Account>>

    suspend fun getUserWithToken(
        accessToken: String,
        refreshToken: String?,
        tokenType: String,
        isStaging: Boolean,
        isEU: Boolean
    ): Result<User>

    /** Exchanges the SAML callback code (with the PKCE code verifier) for login tokens. */
    suspend fun loginWithSamlAuth(
        environment: Environment,
        code: String,
        codeVerifier: String?
    ): Result<LoginToken>

    suspend fun refreshToken(
        refreshToken: String,
        environment: Environment
    ): Result<LoginToken>
}
