/*
 * Sends one GraphQL mutation that acknowledges, unacknowledges or resolves an issue, then decodes
 * the reply into an HttpResult. getHttpResult builds the headers and the mutation text, passes
 * both to the service inside HttpRetry.retryCall(3), and reads the body through the toResponse
 * extension, which uses responseAdapter. Response, Data, IssueResponse and Result mirror the
 * reply's JSON, and the three generated adapters decode them. Any exception along the way is
 * logged and returned as HttpResult.Error instead of being thrown.
 */
package com.newrelic.data.alert.query

import graphql.QueryVariables
import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource
import java.io.IOException

/** For managing the ack, close and unack of issues */
class AlertIssueAckQuery(
    private val moshi: Moshi,
    val service: QuabedorServiceV2,
) {
    enum class AckState { Ack, UnAck, Close }

    /**
     * Built once per instance and reused by toResponse for every reply, so the Moshi lookup is not
     * repeated per call.
     */
    private val responseAdapter: JsonAdapter<Response> = moshi.adapter(Response::class.java)

    companion object {
        // Its field names must match the $accountId and $issueId variables declared in the
        // mutation text, or the server cannot bind them.
        data class AckIssueVariables(
            val accountId: Long,
            val issueId: String,
        ) : QueryVariables()
    }

    suspend fun getHttpResult(
        accountId: Long,
        issueId: String,
        mutation: String,
        action: String,
    ): HttpResult<Response.Data> = try {
        val out = HttpRetry.retryCall(3) {
            // Built inside the lambda, so each attempt sends freshly built headers.
            val map = KotlinHelpers.buildQueryHeaders(ProductFeatures.AIOPS, QuerySource.Feature.ISSUE_DETAIL)
            // mutation names the operation, action names the field that is called
            service.queryAckIssueAsync(
                map, accountId,
                NerdQuery(
                    ("mutation $mutation(\$accountId: Int!, \$issueId: ID!)\n            { $action" +
                        "(accountId: \$accountId, issueId: \$issueId) \n            " +
                        "{ result { accountId action issueId __typename } error __typename } }")
                        .trimIndent()
                        .flatten(),
                    AckIssueVariables(accountId, issueId))
            )
        }

        // convert response text to object and access the property
        val httpResult = out.source().toResponse()
            ?: throw NullPointerException()
        // Only the Data field named by action is filled; for example action "aiIssuesAckIssue"
        // leaves the unack and resolve fields null, so callers must read the matching one.
        HttpResult.Success(httpResult.data)
    } catch (e: Exception) {
        // This catch also handles the null from toResponse, which is thrown above as a
        // NullPointerException, and any failure from the retry or from parsing.
        NRLogger.logError(TAG, e)
        HttpResult.Error(e)
    }


    /**
     * Declared inside the class, so it can only be called where responseAdapter is in scope;
     * malformed JSON throws IOException.
     */
    @Throws(IOException::class)
    fun BufferedSource.toResponse(): Response? =
        responseAdapter.fromJson(this)


    @JsonClass(generateAdapter = true)
    data class Response(val data: Data) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val aiIssuesAckIssue: IssueResponse?,
            val aiIssuesUnackIssue: IssueResponse?,
            val aiIssuesResolveIssue: IssueResponse?,
        ) {
            /**
             * result is non-null, so a reply whose result is null or missing fails to parse and
             * ends in HttpResult.Error.
             */
            @JsonClass(generateAdapter = true)
            data class IssueResponse (
                val __typename: String,
                val error: Any?,
                val result: Result,
            ) {

                @JsonClass(generateAdapter = true)
                data class Result (
                    val __typename: String,
                    val accountId: Int,
                    val action: String,
                    val issueId: String,
                )
            }
        }
    }
}
