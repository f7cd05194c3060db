/*
 * Fetches the tag keys of infrastructure hosts for one account through a NerdGraph tag search, and
 * wraps the outcome in an HttpResult. getHttpResult builds the headers and the query inside
 * HttpRetry.retryCall, parses the body with toResponse, and flattens the nested optional fields
 * into a plain tag list.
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

class GetInfraGlobalAttributesQuery (
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
): TagSearchQuery(moshi) {

    suspend fun getHttpResult(accountId: Long, tagKey: String): HttpResult<List<TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results.Tag>> {
        return try {
            // The headers and the query are built inside the retried block, so each run of it
            // sends a request of its own.
            val response = HttpRetry.retryCall(3) {
                val headers = KotlinHelpers.buildQueryHeaders(
                    ProductFeatures.INFRA,
                    QuerySource.Feature.INFRA_ENTITY_LIST
                )

                val query = NerdQuery(
                    query = TagQueries.tagsQuery(
                        "InfraTagKeyQuery",
                        null
                    ),
                    variables = QueryVariables(
                        accountId = accountId,
                        tagKey = "",
                        domain = "INFRA",
                        type = "HOST",
                    )
                )
                service.queryAsync(headers, accountId, query)
            }.source().let { toResponse(it) }?.data?.actor?.tagging?.tagsSearch?.results?.tags?.filterNotNull().orEmpty()
            HttpResult.Success(response)
        } catch (error: Exception) {
            NRLogger.logError(this.TAG, error)
            HttpResult.Error(error)
        }
    }
}
