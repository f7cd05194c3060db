/*
 * Fetches the tag values recorded for one tag key on an account, reusing TagSearchQuery's parsing
 * and sending the request through QuabedorServiceV2. getHttpResult builds the infrastructure tag
 * query, parses the raw body with the inherited toResponse, and turns either outcome into an
 * HttpResult.
 */
package com.newrelic.data.infrastructure.query

import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.api.TagQueries
import com.newrelic.core.quabedor.api.TagSearchQuery
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.Moshi

class GetInfraGlobalAttributeValuesQuery(
        val service: QuabedorServiceV2,
        private val moshi: Moshi
): TagSearchQuery(moshi) {
    companion object {}

    suspend fun getHttpResult(accountId: Long, tagKey: String): HttpResult<List<TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results.Tag>> {
        val httpResult = try {
            // The service call is wrapped in HttpRetry.retryCall with 3. Any exception that still
            // escapes, including parse failures below, is logged and returned as HttpResult.Error
            // rather than thrown.
            val response = HttpRetry.retryCall(3) {
                service.queryAsync(
                    KotlinHelpers.buildQueryHeaders(ProductFeatures.INFRA, QuerySource.Feature.INFRA_ENTITY_LIST),
                    accountId,
                    NerdQuery(
                        TagQueries.tagsQuery("InfraKeyValueQuery", tagKey),
                        QueryVariables(
                            accountId,
                            tagKey,
                            domain = "INFRA",
                            type = "HOST"
                        )
                    )
                )
            }
            val responseObject = toResponse(response.source())
            // A null at any level of the response yields an empty list, and null tag entries are
            // dropped.
            HttpResult.Success(responseObject?.data?.actor?.tagging?.tagsSearch?.results?.tags?.filterNotNull() ?: emptyList())
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
        return httpResult
    }
}
