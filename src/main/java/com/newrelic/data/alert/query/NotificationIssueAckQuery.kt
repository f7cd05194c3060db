/*
 * Sends a GraphQL mutation that acknowledges an alert issue and turns the reply into a success
 * flag. getHttpResult builds the auth and feature headers, resolves the regional host and posts
 * the query from ackIssue through the service inside HttpRetry.retryCall. It then parses the body
 * with toResponse, using one Moshi adapter for the nested Response classes. The call succeeds only
 * when the reply has a non-empty issueId under data.aiIssuesAckIssue.result. Every other outcome,
 * including a thrown exception, becomes HttpResult.Error, while coroutine cancellation is
 * rethrown.
 */
package com.newrelic.data.alert.query

import app.features.ProductFeatures
import app.util.KotlinHelpers
import graphql.QueryVariables
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import app.env.AuthProvider
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.host.DynamicHost
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class NotificationIssueAckQuery(
    private val moshi: Moshi,
    val service: QuabedorServiceV2,
) {
    /**
     * Built once per instance from the injected Moshi and reused by toResponse for every reply.
     */
    private val responseAdapter: JsonAdapter<Response> = moshi.adapter(Response::class.java)

    private fun getHost(isStaging: Boolean, regionCode: String): String {
        return DynamicHost.QUABEDOR.resolveHost(regionCode, isStaging)
    }

    suspend fun getHttpResult(
        accountId: Long,
        issueId: String,
        accessToken: String,
        tokenType: String,
        isStaging: Boolean,
        regionCode: String,
    ): HttpResult<Boolean> {
        return try {
            // The auth header name depends on tokenType. The feature headers are added after it,
            // so a feature header with the same name would replace the auth entry.
            val headers = mutableMapOf<String, String>(
                AuthProvider.forTokenType(tokenType).authHeader to accessToken
            )
            headers.putAll(
                KotlinHelpers.buildQueryHeaders(
                    ProductFeatures.AIOPS,
                    QuerySource.Feature.ISSUE_DETAIL,
                )
            )
            val url = "https://${getHost(isStaging, regionCode)}/accounts/$accountId/graphql"
            val response = HttpRetry.retryCall(2) {
                service.queryNotificationAckIssueAsync(
                    headers,
                    url,
                    ackIssue(accountId, issueId)
                )
            }
            // use closes the response body once parsing ends. A null parse result, missing data,
            // null result or null issueId all become an empty string through orEmpty, which makes
            // isSuccessful false.
            val isSuccessful = response.use { toResponse(it.source()) }
                ?.data
                ?.aiIssuesAckIssue
                ?.result
                ?.issueId
                .orEmpty()
                .isNotEmpty()
            if (isSuccessful) HttpResult.Success(true)
            else HttpResult.Error(Exception("Failed to ack"))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Network, HTTP and parsing failures are logged and returned as errors rather than
            // thrown to the caller.
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Malformed JSON surfaces as an exception, and a body that is JSON null yields null.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? {
        return responseAdapter.fromJson(source)
    }

    companion object {
        // Builds the GraphQL mutation that acknowledges an issue
        fun ackIssue(accountId: Long, issueId: String): NerdQuery {
            // The dollar signs are escaped so that $accountId and $issueId stay GraphQL variable
            // references instead of Kotlin string templates. Their values travel separately in
            // AckIssueVariables.
            return NerdQuery(
                "mutation AckIssue(\$accountId: Int!, \$issueId: ID!)\n            { aiIssuesAckIssue(accountId: \$accountId, issueId: \$issueId) \n            { result { accountId action issueId __typename } error __typename } }"
                    .trimIndent()
                    .flatten(),
                AckIssueVariables(accountId, issueId)
            )
        }

        /**
         * The property names match the mutation's variable names, which the server uses to bind
         * the values.
         */
        data class AckIssueVariables(
            val accountId: Long,
            val issueId: String,
        ) : QueryVariables()
    }

    /**
     * Mirrors the GraphQL reply. data and errors default to null, so either may be absent from the
     * JSON.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<QuabeDorError>? = null
    ) {

        @JsonClass(generateAdapter = true)
        data class Data(
            val aiIssuesAckIssue: IssueResponse?
        ) {

            /**
             * error is typed Any? so that any JSON shape the server sends there is accepted.
             * getHttpResult reads only result.
             */
            @JsonClass(generateAdapter = true)
            data class IssueResponse(
                val __typename: String,
                val error: Any?,
                val result: Result?
            ) {

                /**
                 * Only issueId is inspected by getHttpResult. The other fields are declared so
                 * that the reply shape parses in full.
                 */
                @JsonClass(generateAdapter = true)
                data class Result(
                    val __typename: String,
                    val accountId: Int,
                    val action: String,
                    val issueId: String
                )
            }
        }
    }
}
