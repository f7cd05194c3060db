/*
 * Runs an evaluator query for one account on the fetcher's query service. The caller's query
 * string is first wrapped by NrqlEvaluatorQuery, and the request is sent with headers tagging it
 * as query-builder query execution.
 */
package com.newrelic.domain.nrql.api

import com.newrelic.api.QuerySource.Feature
import com.newrelic.data.query.query.NrqlEvaluatorQuery
import app.features.ProductFeatures
import com.newrelic.core.cds.response.NrqlEditorResponse
import app.util.buildQueryHeaders

internal class LoadQueryResponse(
    private val fetcher: QueryFetcherDAOImpl,
    private val accountId: Long,
    private val query: String
) {
    suspend operator fun invoke(): NrqlEditorResponse {
        return fetcher.queryService.getEvaluatorData(
            buildQueryHeaders(
                ProductFeatures.QUERY_BUILDER,
                Feature.QUERY_EXECUTION
            ),
            accId = accountId,
            query = NrqlEvaluatorQuery.getEvalutaorQuery(query)
        )
    }
}
