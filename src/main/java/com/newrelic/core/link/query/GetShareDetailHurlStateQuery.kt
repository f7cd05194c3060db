/*
 * Requests a share URL for an entity-detail view by sending a body through HurlService and
 * returning the response text as an HttpResult. getShareUrl merges feature headers with an auth
 * header chosen from the token type, runs the call inside HttpRetry, trims the result, and turns
 * any exception into a logged HttpResult.Error. RequestBody and its nested classes describe a JSON
 * body by its Moshi field names, though getShareUrl takes the body as a plain map.
 */
package com.newrelic.core.link.query

import androidx.annotation.Keep
import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.account.entity.TokenType
import com.newrelic.core.ext.TAG
import com.newrelic.core.link.service.HurlService
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi

class GetShareDetailHurlStateQuery(private val moshi: Moshi, val service: HurlService) {

    suspend fun getShareUrl(
        accessToken: String,
        tokenType: String,
        body: Map<String, Any>
    ): HttpResult<String> {

        // The header name comes from TokenType.fromName(tokenType) and its value is the raw token;
        // Map.plus lets this pair replace any same-named key from the feature headers.
        val headers = KotlinHelpers.buildQueryHeaders(
            ProductFeatures.EXPLORER,
            QuerySource.Feature.EXPLORER_ENTITY_DETAIL
        ) + (TokenType.fromName(tokenType).getAuthHeader() to accessToken)

        return try {
            // The call runs inside HttpRetry.retryCall(3); whatever it still throws ends in the
            // catch below.
            val response = HttpRetry.retryCall(3) {
                service.createHurlState(headers, "/url", body)
            }.string()

            // A null body becomes an empty string, and only one trailing slash is removed, so
            // "a/b/" gives "a/b" while "a/b//" gives "a/b/".
            val url = response.orEmpty().removeSuffix("/")
            HttpResult.Success(url)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    @Keep
    data class RequestBody(
        @Json(name = "launcher")
        val launcher: Launcher,
        @Json(name = "main")
        val main: Main,
        @Json(name = "platformState")
        val platformState: PlatformState,
        @Json(name = "sidebars")
        val sidebars: List<Sidebar>,
        @Json(name = "stackedNerdlets")
        val stackedNerdlets: List<StackedNerdlet>
    ) {
        @Keep
        data class Launcher(
            @Json(name = "id")
            val id: String
        )
        @Keep
        data class Main(
            @Json(name = "id")
            val id: String,
            @Json(name = "urlState")
            val urlState: UrlState
        ) {
            @Keep
            data class UrlState(
                @Json(name = "nav")
                val nav: String
            )
        }
        @Keep
        data class PlatformState(
            @Json(name = "accountId")
            val accountId: Long,
            @Json(name = "timeRange")
            val timeRange: TimeRange
        ) {
            @Keep
            data class TimeRange(
                @Json(name = "duration")
                val duration: Long
            )
        }
        @Keep
        data class Sidebar(
            @Json(name = "id")
            val id: String,
            @Json(name = "urlState")
            val urlState: UrlState
        ) {
            @Keep
            data class UrlState(
                @Json(name = "nav")
                val nav: String
            )
        }
        /**
         * The id has a default, so a caller only has to supply urlState.
         */
        @Keep
        data class StackedNerdlet(
            @Json(name = "id")
            val id: String = "nrai.issue",
            @Json(name = "urlState")
            val urlState: UrlState
        ) {
            /**
             * Every field except nav defaults to null, and Moshi's default writer leaves null
             * fields out of the JSON.
             */
            @Keep
            data class UrlState(
                @Json(name = "accountId")
                val accountId: Long? = null,
                @Json(name = "incidentId")
                val incidentId: String? = null,
                @Json(name = "nav")
                val nav: String,
                @Json(name = "stateParams")
                val stateParams: StateParams? = null
            ) {
                @Keep
                data class StateParams(
                    @Json(name = "id")
                    val id: String
                )
            }
        }
    }
}
