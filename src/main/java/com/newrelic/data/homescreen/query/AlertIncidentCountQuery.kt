/*
 * Fetches counts of activated issues, grouped by priority, for one account and returns the decoded
 * reply as an HttpResult. getHttpResult builds the URL, headers and body through helpers inherited
 * from NrqlRequestBuilder. It sends them with HomeScreenService.query inside HttpRetry, then
 * decodes the stream with a Moshi adapter through toResponse. A thrown exception or a null decode
 * ends as HttpResult.Error, and the nested Response classes mirror the expected JSON.
 */
package com.newrelic.data.homescreen.query

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.data.homescreen.api.HomeScreenService
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import quabedor.query.NrqlRequestBuilder
import okio.BufferedSource
import java.util.Collections

class AlertIncidentCountQuery(
    private val moshi: Moshi,
    val service: HomeScreenService
) : NrqlRequestBuilder() {

    private val responseAdapter: JsonAdapter<Response> =
        moshi.adapter(Response::class.java)

    /**
     * Every property is nullable with a default, so absent keys decode to null instead of failing.
     */
    @JsonClass(generateAdapter = true)
    data class Response(val data: Data? = null, val errors: List<Error>? = null) {
        @JsonClass(generateAdapter = true)
        data class Data(val actor: Actor? = null) {
            @JsonClass(generateAdapter = true)
            data class Actor(val user: User? = null, val account: Account? = null, val nrql: Nrql? = null) {
                @JsonClass(generateAdapter = true)
                data class User(val id: Long? = null)

                @JsonClass(generateAdapter = true)
                data class Account(val name: String? = null, val id: Long? = null)

                @JsonClass(generateAdapter = true)
                data class Nrql(val results: List<Result?>? = null) {
                    @JsonClass(generateAdapter = true)
                    data class Result(val facet: String? = null, val issueCount: Int? = null, val priority:String?=null)
                }
            }
        }

        @JsonClass(generateAdapter = true)
        data class Error(val message: String? = null)
    }

    /**
     * The count alias issueCount and the priority facet line up with the Result fields, and since
     * is passed in unchanged.
     */
    private fun getNrql(since: String): Nrql = Nrql(
        select = "count(*) as 'issueCount'",
        from = listOf("NrAiIssue"),
        where = "event = 'activate'",
        since = since,
        facet = Collections.singletonList("priority")
    )


    private fun toResponse(source: BufferedSource): Response? {
        return responseAdapter.fromJson(source)
    }

    suspend fun getHttpResult(accessToken: String, tokenType: String, accountId: Long, nrqlTimeString: String,isStaging:Boolean,regionCode:String): HttpResult<Response> {
        return try {
            // URL, headers and request are rebuilt inside the lambda, so each attempt builds its
            // own request body.
            val result = HttpRetry.retryCall(3) {
                service.query(getGraphUrl(accountId,isStaging,regionCode), getHeaders(accessToken, tokenType, ProductFeatures.MOBILE_APP, QuerySource.Feature.ISSUES_WIDGET), toRequest("HomeScreenIssueCountQuery",accountId,getNrql(nrqlTimeString)))
            }
            val response = toResponse(result.source())
            // A reply that carries only errors still counts as Success, so callers must inspect
            // errors themselves.
            if(response != null)
                HttpResult.Success(response)
            else
                HttpResult.Error(Exception("no response"))
        } catch (ex: Exception) {
            // Failures that remain after retrying, including decode errors, are logged and
            // returned rather than thrown.
            NRLogger.logError(this.TAG,ex)
            HttpResult.Error(ex)
        }
    }
}
