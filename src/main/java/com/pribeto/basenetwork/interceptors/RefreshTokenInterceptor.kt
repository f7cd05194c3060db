/*
 * Retries requests that come back 401 or 404 after getting a fresh access token, and returns every
 * other response unchanged. intercept closes the failed response and takes a lock on this
 * interceptor. It then either reuses a token another thread has already stored or calls
 * refreshAccessTokenAndRetry. That method trades the stored refresh token through
 * AuthTokenRefreshService, saves the new LoginToken in the handler and resends the request with
 * rebuilt headers. If there is no refresh token, or the refresh or retry fails,
 * sendFakeResponseForFailure returns a locally built 418 response instead of the original error.
 */
package com.pribeto.basenetwork.interceptors

import com.pribeto.basecommon.NrpBaseDataHandler
import com.pribeto.basemodels.common.QuerySourceHeader
import com.pribeto.basemodels.login.Environment
import com.pribeto.basemodels.login.LoginToken
import com.pribeto.basemodels.login.TokenType
import com.newrelic.host.AuthScheme
import com.pribeto.basenetwork.tokenRefresh.model.RefreshTokenRequestDto
import com.pribeto.basenetwork.tokenRefresh.service.AuthTokenRefreshService
import inject.ProviderFactory
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.util.TimeZone

class RefreshTokenInterceptor (
    private val authTokenRefreshServiceProvider: ProviderFactory<AuthTokenRefreshService>,
    private val nrpBaseDataHandler: NrpBaseDataHandler
) : Interceptor {

    /**
     * Captured once at construction, so a later change of the default time zone does not reach
     * retried requests.
     */
    private val timezone = TimeZone.getDefault().id

    /**
     * runBlocking runs the refresh synchronously on the calling thread. The try expression's
     * value, either the retried response or null, becomes the method's result.
     */
    private fun refreshAccessTokenAndRetry(chain: Interceptor.Chain, originalRequest: Request, refreshToken: String, environment: Environment): Response? = runBlocking {
        try {
            // STAGING selects the staging scheme and any other environment selects the production
            // one. The chosen scheme supplies both the client id and the secret.
            val authScheme = if (environment == Environment.STAGING) AuthScheme.STAGING else AuthScheme.PROD

            val authTokenApiService = authTokenRefreshServiceProvider.get()

            val refreshTokenRequestDto = RefreshTokenRequestDto(
                client_id = authScheme.apiKey,
                client_secret = authScheme.guid,
                refresh_token = refreshToken
            )

            val response = authTokenApiService.refreshToken(
                headers = QuerySourceHeader.getCcuHeaders(QuerySourceHeader.MOBILE_APP, QuerySourceHeader.Feature.ACCOUNT_INFO),
                request = refreshTokenRequestDto
            )

            val responseBody = response.body()

            if (response.isSuccessful && responseBody != null) {
                // An empty or null access token falls back to the id token; for example,
                // accessToken "" with idToken "abc" yields "abc".
                val newAccessToken = responseBody.accessToken?.takeIf { it.isNotEmpty() } ?: responseBody.idToken
                val newRefreshToken = responseBody.refreshToken
                val idToken = responseBody.idToken
                // A present id token makes the session SOCIAL, and the token type decides which
                // auth header name is used below.
                val tokenType = if (idToken.isNullOrEmpty()) TokenType.X_ACCESS else TokenType.SOCIAL

                val loginToken = LoginToken(newAccessToken.orEmpty(), newRefreshToken.orEmpty(), environment, tokenType)
                // The token is stored before the retry. Threads waiting on the lock then find a
                // token that differs from the one they failed with, and they skip their own
                // refresh.
                nrpBaseDataHandler.loginToken = loginToken

                val accessToken = loginToken.access_token
                val type = TokenType.getSafeValue(loginToken.tokenType.name)

                // These headers match the second pass in HeaderInterceptor, so the retry carries
                // the same client headers with the new token.
                val newRequest = originalRequest.newBuilder()
                    .removeHeader("x-newrelic-id")
                    .header("X-Insights-Timezone", timezone)
                    .header("Content-Type", "application/json")
                    .header("NR-API-VERSION", "v1")
                    .header("NR-CLIENT-TYPE", "mobile")
                    .header(type.authHeader, accessToken)
                    .build()
                // If this retry throws, the catch below yields null, the same as an unsuccessful
                // refresh.
                chain.proceed(newRequest)
            } else null
        } catch (e: Exception) {
            null
        }
    }

    private fun sendFakeResponseForFailure(request: Request?): Response {
        val responseBuilder = Response.Builder()
        // No server sent this response. When no request is given, a placeholder URL fills the
        // builder's required request field.
        responseBuilder.code(418)
        responseBuilder.message("Something went wrong with the network request. Try restarting the application")
        responseBuilder.request(request ?: Request.Builder().url("https://fake_response_url").build())
        responseBuilder.body(
            "Something went wrong with the network request. Try restarting the application".toResponseBody(
                "text".toMediaTypeOrNull()
            )
        )
        responseBuilder.protocol(Protocol.HTTP_2)
        return responseBuilder.build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Only 401 and 404 continue to the refresh path. Any other code, for example 500, returns
        // this first response as it is.
        val failedResponse = chain.proceed(originalRequest)

        // Don't bother trying to refresh token if there was a different error
        if ((failedResponse.code != 401) && failedResponse.code != 404) {
            return failedResponse
        }

        // Read before taking the lock, so it holds the token this request was sent with at the
        // time of failure. The failed response is closed because it is about to be replaced.
        val previousToken = nrpBaseDataHandler.loginToken?.access_token
        failedResponse.close()
        // The lock lets only one thread refresh at a time. Threads queued behind it see a changed
        // token and simply resend.
        return synchronized(this) {
            val session = nrpBaseDataHandler.loginToken

            // Check for token that may have been refreshed already.
            if (session?.access_token.isNullOrEmpty().not() && session.access_token != previousToken) {
                // A non-empty token that differs from previousToken was stored by another thread
                // while this one waited. The request is resent with that token and no refresh is
                // made.
                val tokenType = session.tokenType?.name
                val accessToken = session.access_token
                val type = TokenType.getSafeValue(tokenType)
                val newRequest = originalRequest.newBuilder()
                    .removeHeader("x-newrelic-id")
                    .header("X-Insights-Timezone", timezone)
                    .header("Content-Type", "application/json")
                    .header("NR-API-VERSION", "v1")
                    .header("NR-CLIENT-TYPE", "mobile")
                    .header(type.authHeader, accessToken ?: "")
                    .build()

                //This is the second new, OTHER request
                return chain.proceed(newRequest)
            }

            val refreshToken = session?.refresh_token

            // Without a usable refresh token no refresh can be tried, so the caller gets the local
            // failure response.
            if (refreshToken.isNullOrBlank()) {
                return sendFakeResponseForFailure(originalRequest)
            }

            // Try to refresh token and retry
            val newResp = refreshAccessTokenAndRetry(chain, originalRequest, refreshToken, if(nrpBaseDataHandler.getIsStaging()) Environment.STAGING else Environment.PRODUCTION)
            // The environment comes from the handler's current staging flag, not from the stored
            // token's environment.
            return newResp ?: sendFakeResponseForFailure(originalRequest)
        }
    }
}
