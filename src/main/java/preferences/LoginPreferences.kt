/*
 * Holds login state as paired setters and getters, nullable for text and non-null for ids and
 * flags. Authentication domains are written as a map keyed by user id and read back one user id at
 * a time.
 */
package preferences

import com.newrelic.core.account.entity.User.AuthenticationDomain
import com.newrelic.core.account.provider.PKCE

/**
 * The signed-in user, account and login flow state that the app keeps between runs.
 */
interface LoginPreferences {
    fun setLastLoginAttemptEmail(email: String?)
    fun getLastLoginAttemptEmail(): String?
    fun setCurrentRegionCode(regionCode: String?)
    fun getCurrentRegionCode(): String?
    fun setIsStaging(isStaging: Boolean)
    fun isStaging(): Boolean
    fun setCurrentAccountId(accountId: Long)
    fun getCurrentAccountId(): Long
    fun setCurrentAccountName(accountName: String?)
    fun getCurrentAccountName(): String?
    fun setCurrentUserEmail(email: String?)
    fun getCurrentUserEmail(): String?
    fun setCurrentUserId(userId: Long)
    fun getCurrentUserId(): Long
    fun setCurrentUserLeftNav(userLeftNav: String?)
    fun getCurrentUserLeftNav(): String?
    fun setCurrentUserName(userName: String?)
    fun setCurrentUserType(userType: String?)
    fun getCurrentUserType(): String?
    fun setAutoLoginOnRefreshTokenExpiry(autoLogin: Boolean)
    fun isAutoLoginOnRefreshTokenExpiry(): Boolean
    fun addAllAuthDetails(authDetails: Map<Long, AuthenticationDomain>)
    fun getAuthDetailsForUserId(userId: Long): AuthenticationDomain?
    fun setPreferAuthTab(preferAuthTab: Boolean)
    fun toPreferAuthTab(): Boolean
    /**
     * The login start time is a Long in milliseconds, per the timeInMillis parameter.
     */
    fun setLoginStartTime(timeInMillis: Long)
    fun getLoginStartTime(): Long
    fun setFirstInstallTracked(isFirstInstall: Boolean)
    fun isFirstInstallTracked(): Boolean
    fun getCurrentCodeVerifier(): String?
    fun getCurrentCodeChallenge(): String?
    fun setDeepLinkUrl(url: String?)
    fun getDeepLinkUrl(): String?
    fun setFirstLogin(isFirstLogin: Boolean)
    fun isFirstLogin(): Boolean
    /**
     * Stores the PKCE as one object, and getCurrentCodeVerifier and getCurrentCodeChallenge read
     * its two parts back separately, both nullable.
     */
    fun setCurrentPKCE(pkce: PKCE)
    fun resetPrefs()
}
