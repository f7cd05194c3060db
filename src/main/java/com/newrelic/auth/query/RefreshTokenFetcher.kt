/*
 * Exchanges a refresh token for a new session token. The refresh query runs inside
 * HttpRetry.retryCall, a lenient Moshi adapter parses the body, and the parsed tokens become a
 * SessionToken. Every outcome comes back as an HttpResult rather than being thrown. Success and
 * failure are each recorded as analytics events, and failures are also logged through NRLogger.
 */
package com.newrelic.auth.query

import analytics.AnalyticsEvents
import com.newrelic.auth.api.RefreshService
import com.newrelic.auth.interceptor.TokenRefreshAuthenticator.TokenRefresher.Environment
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.Moshi
import preferences.LoginPreferences
import auth.session.SessionToken
import app.analytics.AppState

class RefreshTokenFetcher constructor(
    private val refreshService: RefreshService,
    moshi: Moshi, private val loginAttemptStore: LoginPreferences) {
    /**
     * Built once per fetcher from a copy of the given Moshi; lenient() lets it read JSON that
     * strict parsing would reject.
     */
    private val tokenAdapter =
        moshi.newBuilder().build().adapter(RefreshTokenQuery.Response::class.java)
            .lenient()

    suspend fun refreshToken(refreshToken: String, refreshTokenEnvironment: Environment): HttpResult<SessionToken> {
        return try {
            val response = HttpRetry.retryCall(4, 1000L, 5000L) {
                RefreshTokenQuery(refreshService).refreshToken(refreshTokenEnvironment, refreshToken)
            }.source()
            val tokenResponse = tokenAdapter.fromJson(response)
            val accessToken = tokenResponse?.accessToken
            val idToken = tokenResponse?.idToken
            // Success needs a non-empty refresh token plus at least one non-empty access or id
            // token. Anything else, including a null parse, goes to the failure branch.
            if ((!accessToken.isNullOrEmpty() || !idToken.isNullOrEmpty()) && !tokenResponse.refreshToken.isNullOrEmpty()) {
                val token = accessToken?.takeIf { it.isNotEmpty() } ?: idToken
                // The access token wins when both are set, but the type follows the id token:
                // access "a" with id "b" gives token "a" and type "SOCIAL", while access "a" with
                // id null gives "X_ACCESS".
                val authType = if (!idToken.isNullOrEmpty()) "SOCIAL" else "X_ACCESS"
                HttpResult.Success(
                    SessionToken(
                        token.orEmpty(), tokenResponse.refreshToken.orEmpty(), authType, refreshTokenEnvironment)).also {
                    AppState.analyticsConfig.recordEvent(AnalyticsEvents.getLoginRefreshTokenCallSuccess())
                }
            } else {
                AppState.analyticsConfig.apply {
                    val event = AnalyticsEvents.getLoginRefreshTokenCallFail()
                    markError(event)
                    recordEventWithAttributes(event, mapOf("exception" to "null token",
                        "lastLoginAttemptEmail" to (loginAttemptStore.getLastLoginAttemptEmail() ?: "")))
                }

                NRLogger.logError(TAG, Exception("Failed Token Refresh"))
                HttpResult.Error(Exception("Failed Token Refresh"))
            }
        } catch (e: Exception) {
            AppState.analyticsConfig.apply {
                val event = AnalyticsEvents.getLoginRefreshTokenCallFail()
                markError(event)
                recordEventWithAttributes(event, mapOf("ex" to e.toString(), "lastLoginAttemptEmail"
                        to (loginAttemptStore.getLastLoginAttemptEmail() ?: "")))
            }

            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }
}
