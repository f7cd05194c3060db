/*
 * Fetches the notification events recorded for one alert issue and returns them as flat result
 * rows. getHttpResult builds a fixed NRQL query with the issue id filled in and sends it through
 * the cross-account query service inside a retry wrapper. It then decodes the body with toResponse
 * and walks the nested reply with convert. Any exception on that path is logged and returned as
 * HttpResult.Error rather than thrown, so callers only inspect the result type. The nested
 * Response classes mirror the reply path data.actor.account.nrql.results.
 */
package com.newrelic.data.alert.query

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import graphql.QueryVariables
import app.features.ProductFeatures
import app.util.KotlinHelpers
import okio.BufferedSource
import java.io.IOException

class AlertIssueDetailLogsQuery(
    private val moshi: Moshi,
    val service: QuabedorServiceV2,
) {

    /**
     * Built once per instance from the injected Moshi and reused for every response this query
     * decodes.
     */
    private val responseAdapter = moshi.adapter(Response::class.java)

    fun convert(results: Response?): List<Response.Data.Actor.Account.Nrql.Result> {
        try {
            // A null anywhere along the chain, such as a reply with no nrql block, yields an empty
            // list instead of an error; map { it } copies the rows into a new list.
            return results?.data?.actor?.account?.nrql?.results?.map { it }
            ?: emptyList()
        } catch (e: Exception) {
            // Any exception while walking the reply also falls back to an empty list, so convert
            // itself never throws.
            return emptyList()
        }
    }

    suspend fun getHttpResult(
        accountId: Long,
        issueId: String
    ): HttpResult<List<Response.Data.Actor.Account.Nrql.Result>> {
        return try {
            // The issue id replaces the ISSUE_ID_CLAUSE_KEY placeholder in the query text. For
            // example, issueId "abc" turns the condition into `iint.issue.id` = 'abc'. The account
            // id travels separately in Variables.
            val response = toResponse(
                HttpRetry.retryCall(3) {
                    service.queryAsyncCrossAccount(
                        KotlinHelpers.buildQueryHeaders(ProductFeatures.AIOPS, QuerySource.Feature.ISSUE_DETAIL),
                        NerdQuery(
                            NerdQuery.nrqlQuery,
                            Variables(
                                accountId,
                                nrql.toString().replace("ISSUE_ID_CLAUSE_KEY", issueId)
                            )
                        )
                    )
                }
                    .source()
            )
            // A success can carry an empty list, either because no events matched or because
            // convert found no results in the reply.
            HttpResult.Success(convert(response))
        } catch (e: Exception) {
            // This catches failures from the service call, the retry wrapper, body reading and
            // JSON decoding alike, and turns each into an Error result.
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Any IOException from the adapter is not handled here; when called from getHttpResult, its
     * catch turns it into an Error result.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource?): Response? {
        return responseAdapter.fromJson(source)
    }

    companion object {
        private val nrql = Nrql(
            "channel.id, channel.product, channel.type, destination.id, destination.type, destination.name, event.operation, event.response.identifier, event.response.status, event.session_id, iint.channel.id, iint.destination.type, iint.issue.id, iint.issue.routingKey, iint.issue.trigger, iint.notificationRequest.type, iint.workflow.id, iint.workflow.name, event.response.code, event.version, timestamp",
            listOf("NrNotificationsEvent"),
            "`iint.issue.id` = 'ISSUE_ID_CLAUSE_KEY'",
        )
    }

    /**
     * Carries the account id and the final query text, with the placeholder already replaced, into
     * the NerdQuery request.
     */
    data class Variables(
        val id: Long,
        val nrql: String
    ) : QueryVariables()

    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val account: Account
            ) {
                @JsonClass(generateAdapter = true)
                data class Account(
                    val nrql: Nrql
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Nrql(
                        val results: List<Result>
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            @Json(name = "channel.id")
                            val channelId: String?,
                            @Json(name = "channel.product")
                            val channelProduct: String?,
                            @Json(name = "channel.type")
                            val channelType: String?,
                            @Json(name = "destination.id")
                            val destinationId: String?,
                            @Json(name = "destination.type")
                            val destinationType: String?,
                            @Json(name = "destination.name")
                            val destinationName: String?,
                            @Json(name = "event.operation")
                            val eventOperation: String?,
                            @Json(name = "event.response.identifier")
                            val eventResponseIdentifier: String?,
                            @Json(name = "event.response.status")
                            val eventResponseStatus: String?,
                            @Json(name = "event.session_id")
                            val eventSession_Id: String?,
                            @Json(name = "iint.channel.id")
                            val iintChannelId: String?,
                            @Json(name = "iint.destination.type")
                            val iintDestinationType: String?,
                            @Json(name = "iint.issue.id")
                            val iintIssueId: String?,
                            @Json(name = "iint.issue.routingKey")
                            val iintIssueRoutingKey: String?,
                            @Json(name = "iint.issue.trigger")
                            val iintIssueTrigger: String?,
                            @Json(name = "iint.notificationRequest.type")
                            val iintNotificationRequestType: String?,
                            @Json(name = "iint.workflow.id")
                            val iintWorkflowId: String?,
                            @Json(name = "iint.workflow.name")
                            val iintWorkflowName: String?,
                            @Json(name = "event.response.code")
                            val eventResponseCode: String?,
                            @Json(name = "event.version")
                            val eventVersion: String?,
                            @Json(name = "timestamp")
                            val timestamp: Long?
                        )
                    }
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class Entity(
        val name: String
    )
}
