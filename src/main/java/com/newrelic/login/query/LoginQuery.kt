/*
 * Exchanges a SAML auth token for tokens. It builds a LoginBody from the environment's auth scheme
 * and posts it to the login host's /api/v1/tokens endpoint through HttpRetry.retryCall with a
 * count of 3. It then parses the body into Response with a lenient Moshi adapter. Success records
 * an analytics event. Any exception, including a body that parses to null, is recorded with
 * analytics attributes, logged, and returned as HttpResult.Error instead of being thrown.
 */
package com.newrelic.login.query

import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2
import app.features.ProductFeatures
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.account.entity.Environment
import com.newrelic.core.ext.TAG
import com.newrelic.host.AuthScheme
import com.newrelic.host.DynamicHost
import com.newrelic.login.api.LoginService
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.util.buildQueryHeaders
import okio.BufferedSource
import preferences.LoginPreferences

class LoginQuery(
    val service: LoginService,
    private val moshi: Moshi,
    private val loginPrefs: LoginPreferences
) {

    /**
     * newBuilder().build() gives a Moshi with the same configuration; lenient() lets the parser
     * accept JSON that strict mode would reject.
     */
    private val adapter: JsonAdapter<Response> = moshi.newBuilder()
        .build()
        .adapter(Response::class.java)
        .lenient()

    /**
     * isEU is always false here, so only the staging flag changes the host.
     */
    private fun getHost(environment: Environment) = DynamicHost.LOGIN.getHost(isEU = false, isStaging = environment == Environment.STAGING)

    private fun getLoginBody(
        environment: Environment, samlAuthToken: String, codeVerifier: String?,
    ): LoginBody {
        // The staging flag picks the scheme whose client id and secret go into the body.
        val authScheme = AuthScheme.Companion.toAuthScheme(isStaging = environment.isStaging)
        return LoginBody(
            auth_code = samlAuthToken,
            code_verifier = codeVerifier,
            scheme = authScheme.scheme,
            client_id = authScheme.clientId,
            client_secret = authScheme.clientSecret
        )
    }

    suspend fun loginWithSamlAuth(environment: Environment, samlAuthToken: String, codeVerifier: String?): HttpResult<Response> {
        return try {

            // The lambda builds the headers, URL and body again on each call it makes.
            val httpResult = HttpRetry.retryCall(3) {

                service.loginWithToken(
                    headers = buildQueryHeaders(ProductFeatures.MOBILE_APP, QuerySource.Feature.ACCOUNT_INFO),
                    url = "https://${getHost(environment)}/api/v1/tokens",
                    loginBody = getLoginBody(environment, samlAuthToken, codeVerifier)
                )
            }

            // A null parse result throws NullPointerException, so it reaches the catch block like
            // any other failure. The success event is recorded only after parsing succeeds.
            return toResponse(httpResult.source())?.let {
                AnalyticsEvents2.recordEvent(AnalyticsEvents.loginUserSuccess)
                HttpResult.Success(it)
            } ?: throw NullPointerException()

        } catch (e: Exception) {
            AnalyticsEvents2.markError(AnalyticsEvents.loginUserFail)
            AnalyticsEvents2.recordEventWithAttributes(
                AnalyticsEvents.loginUserFail,
                mapOf(
                    "ex" to e,
                    "exStackTrace" to e.stackTraceToString(),
                    "lastLoginAttemptEmail" to loginPrefs.getLastLoginAttemptEmail().orEmpty()
                )
            )
            NRLogger.logError(TAG, e)

            return HttpResult.Error(e)
        }
    }
    /**
     * Parse errors propagate from here; within loginWithSamlAuth they become HttpResult.Error.
     */
    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

    /**
     * Only refresh_token is required; a payload without it fails to parse, while the other fields
     * default to null.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val refresh_token: String,
        val access_token: String? = null,
        val id_token: String? = null,
        val expires_in: Long? = null
    )

    /**
     * The snake_case property names are used directly as the JSON keys.
     */
    @JsonClass(generateAdapter = true)
    data class LoginBody(
        val auth_code: String,
        val code_verifier: String?,
        val scheme: String,
        val client_id: String,
        val client_secret: String
    )

}
