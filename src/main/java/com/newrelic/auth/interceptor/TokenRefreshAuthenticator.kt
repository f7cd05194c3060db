/*
 * Adds a bearer-style token to every outgoing OkHttp request and, when the reply is a 3xx or 4xx,
 * tries to refresh the token once and replay the request. The token and last seen user id live in
 * the companion object, so all instances share them, and every read-modify-write runs under a lock
 * on that companion. Each call first reloads the token if none is cached or the user changed. It
 * then sends the request, and on a redirect or client error either reuses a token another call
 * already refreshed or asks refreshQuery for a new one.
 */
package com.newrelic.auth.interceptor

import app.env.AuthProvider
import com.newrelic.auth.query.RefreshTokenFetcher
import com.newrelic.common.NRLogger
import com.newrelic.core.account.entity.Environment
import com.newrelic.core.account.entity.LoginToken
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.getFakeResponse
import com.newrelic.network.http.HttpResult
import token.TokenChangeListener
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly

class TokenRefreshAuthenticator(
    private val accountProvider: AccountProvider,
    private val refreshQuery : RefreshTokenFetcher
) :
    Interceptor, TokenChangeListener {
    companion object {

        /**
         * Read outside the lock at the token lookups below, so volatility makes the latest write
         * visible there.
         */
        @Volatile
        var currentToken: LoginToken? = null

        /**
         * Captured once when the class loads, so later changes to the default zone are not sent.
         */
        private val timeZoneId = TimeZone.getDefault().id
        /**
         * -1 means no user seen yet, matching the fallback used when the current user cannot be
         * read.
         */
        private var lastUserId = -1L

        fun Request.withAuthHeaders(
            accessToken: String,
            type: String?
        ): Request {
            val authProvider = AuthProvider.forTokenType(type)
            // header() replaces any existing value, so calling this again on an already authorized
            // request swaps the old token for the new one.
            return this.newBuilder()
                .removeHeader("x-newrelic-id")
                .header("X-Insights-Timezone", timeZoneId)
                .header("Content-Type", "application/json")
                .header("NR-API-VERSION", "v1")
                .header("NR-CLIENT-TYPE", "mobile")
                .header(authProvider.authHeader, accessToken)
                .build()
        }
    }

    /**
     * Picks the backend the refresh call targets; separate from the imported account Environment
     * type.
     */
    class TokenRefresher {
        enum class Environment {
            STAGING,
            PRODUCTION
        }
    }

    init {
        // Registers this instance with the provider as soon as it is constructed.
        accountProvider.addTokenChangeListener(this)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Reload the stored token when none is cached or the signed-in user has changed
        synchronized(Companion) { runBlocking {
            val userId = runCatching {
                accountProvider.getCurrentUser()?.id
            }.getOrNull() ?: -1L

            // Example: cached token with lastUserId 5 and current user 7 reloads, but an
            // unreadable user (-1) keeps the cached token.
            if (currentToken == null || (userId != lastUserId && userId != -1L)) {
                lastUserId = userId
                currentToken = runCatching {
                    accountProvider.getCurrentToken()
                }.onFailure {
                    NRLogger.logError(TAG, it)
                }.getOrNull()
            }
        } }

        // With no token available, no network call is made and a placeholder response is returned.
        val token = currentToken?.access_token
            ?: return Response.Builder().getFakeResponse(request)
        val tokenType = currentToken?.tokenType?.name
        val authorizedRequest = request.withAuthHeaders(token, tokenType)
        val initialResponse = chain.proceed(authorizedRequest)
        var response: Response? = null

        if (initialResponse.code in 300..499) {
            // The failed response is closed before the chain is used again for a retry.
            initialResponse.closeQuietly()
            synchronized(Companion) {
                val finalAccessToken = currentToken?.access_token.orEmpty()
                // The token was already replaced by another call, so retry with it
                if (finalAccessToken != token && finalAccessToken.isNotEmpty()) {
                    return chain.proceed(
                        request.withAuthHeaders(
                            finalAccessToken,
                            currentToken?.tokenType?.name
                        )
                    )
                }
                runBlocking {
                    // Refresh only runs with a non-blank refresh token; otherwise response stays
                    // null.
                    currentToken?.refresh_token?.takeIf { it.isNotBlank() == true }
                        ?.let {
                            // A null account or any non-staging environment falls back to
                            // PRODUCTION.
                            val environment =
                                if (accountProvider.getCurrentAccount()?.environment == Environment.STAGING)
                                    TokenRefresher.Environment.STAGING else
                                    TokenRefresher.Environment.PRODUCTION
                            when (
                                val result = refreshQuery.refreshToken(it, environment)
                            ) {
                                is HttpResult.Error -> {
                                    NRLogger.logError(TAG, result.asException)
                                    response = null
                                    return@runBlocking
                                }

                                is HttpResult.Success -> {
                                    with(result.data) {
                                        // Stored before the retry so requests waiting on the lock
                                        // find the new token at the check above.
                                        currentToken = LoginToken(
                                            this.accessToken,
                                            this.refreshToken,
                                            tokenType = AuthProvider.forTokenType(this.tokenType).tokenType
                                        )
                                        response = chain.proceed(
                                            authorizedRequest.withAuthHeaders(
                                                this.accessToken,
                                                this.tokenType
                                            )
                                        )
                                    }
                                }
                            }
                        }
                }
                // A skipped or failed refresh yields the placeholder response rather than the
                // original error.
                return response ?: Response.Builder().getFakeResponse(request)
            }
        }
        // 1xx, 2xx and 5xx replies pass through unchanged.
        return initialResponse
    }
}
