/*
 * Fetches the current user's possible authentication domains from the login host and turns the
 * JSON reply into a list of domain records. getHttpResult builds an Authorization value with
 * getAuthHeaders, merges in the shared query headers, calls the service through HttpRetry with the
 * URL from getUrl, and parses the body with toResponse. A thrown exception or a non-empty errors
 * list becomes HttpResult.Error. Otherwise the non-null data entries become HttpResult.Success.
 * The nested Response, Data and Error classes give the JSON shape that responseAdapter reads and
 * toJson writes.
 */
package com.newrelic.login.query

import android.util.Base64
import androidx.annotation.Keep
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.host.DynamicHost
import com.newrelic.login.api.LoginService
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.features.ProductFeatures
import app.util.KotlinHelpers
import java.io.IOException
import java.util.Locale
import okio.BufferedSource

@Keep
class GetUserOtherDomainsQuery(val moshi: Moshi, val service: LoginService) {
    /**
     * Serializes a flat string map to a JSON object; getAuthHeaders uses it to build the
     * Authorization payload.
     */
    private val authAdapter =
        moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            )
        )

    private val responseAdapter = moshi.adapter(Response::class.java)

    /**
     * Returns the Base64 form of a JSON object holding the token, plus a provider entry for social
     * tokens. For example, tokenType "Bearer" and token "abc" encode {"token":"abc"}.
     */
    private fun getAuthHeaders(tokenType: String, accessToken: String): String {
        val headers =
            if ("SOCIAL".lowercase(Locale.ROOT) == tokenType.lowercase(Locale.ROOT)) {
                mapOf("token" to accessToken, "provider" to "azureb2c")
            } else {
                mapOf("token" to accessToken)
            }
        // NO_WRAP leaves out line breaks, so the encoded value stays on one header line.
        return Base64.encodeToString(authAdapter.toJson(headers).encodeToByteArray(), Base64.NO_WRAP)
    }

    private fun getHost(isStaging: Boolean, regionCode: String): String =
        DynamicHost.LOGIN.resolveHost(regionCode, isStaging)

    /**
     * The region code is fixed here, so only isStaging changes which host is used.
     */
    private fun getUrl(isStaging: Boolean): String =
        "https://" + getHost(isStaging, "us01") + "/api/v1/current_user/possible_authentication_domains.json"

    suspend fun getHttpResult(accessToken: String, tokenType: String, isStaging: Boolean): HttpResult<List<Response.Data>> {
        return try {
            val headers = mutableMapOf(
                "Authorization" to getAuthHeaders(tokenType, accessToken)
            )
            // The shared query headers are added after Authorization. If they hold the same key,
            // their value replaces the one set above.
            headers += KotlinHelpers.buildQueryHeaders(
                ProductFeatures.MOBILE_APP,
                QuerySource.Feature.ACCOUNT_INFO
            )
            // The lambda calls getUrl each time it runs, so every attempt builds the URL afresh.
            val responseBody = HttpRetry.retryCall(3) { service.getOtherUsers(getUrl(isStaging), headers) }
            val response = toResponse(responseBody.source())
            // A null parse result has null errors, so it takes the success branch and yields an
            // empty list.
            if (!response?.errors.isNullOrEmpty()) {
                val error = Exception("null response in get user")
                NRLogger.logError(TAG, error)
                HttpResult.Error(error)
            } else {
                // Null entries in data are dropped, and a missing data list gives an empty list
                // instead of an error.
                HttpResult.Success(response?.data?.filterNotNull() ?: emptyList())
            }
        } catch (e: Exception) {
            // Failures from any step inside the try are caught here, including building headers,
            // the network call and parsing. They are logged and returned as HttpResult.Error
            // rather than thrown.
            HttpResult.Error<List<Response.Data>>(e).also {
                NRLogger.logError(TAG, e)
            }
        }
    }

    /**
     * Returns null when the body is the JSON literal null. Malformed JSON throws, and
     * getHttpResult catches it.
     */
    @Throws(IOException::class) private fun toResponse(source: BufferedSource) =
        responseAdapter.fromJson(source)
    /**
     * Converts [Response] object to string object.
     * @param response: [Response]
     */
    fun toJson(response: Response): String = responseAdapter.toJson(response)

    @JsonClass(generateAdapter = true)
    data class Response(val data: List<Data?>? = null, val errors: List<Error>? = null) {
        @JsonClass(generateAdapter = true)
        data class Data(
            @Json(name = "authentication_domain_id")
            val authenticationDomainId: String? = null,
            @Json(name = "authentication_domain_name")
            val authenticationDomainName: String? = null,
            @Json(name = "authentication_type")
            val authenticationType: String? = null,
            @Json(name = "login_url")
            val loginUrl: String? = null,
            @Json(name = "organization_id")
            val organizationId: String? = null,
            @Json(name = "organization_name")
            val organizationName: String? = null,
            @Json(name = "user_id")
            val userId: Int? = null
        )
    }

    @JsonClass(generateAdapter = true)
    data class Error(val locations: List<Location>, val message: String, val path: List<String>) {
        @JsonClass(generateAdapter = true)
        data class Location(val column: Int, val line: Int)
    }
}
