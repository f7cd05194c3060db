/*
 * Fetches an account's query history from the fetcher's query service. The query text comes from
 * NrqlHistoryQuery rather than the caller, and the headers tag the request as query-builder query
 * execution.
 */
package com.newrelic.domain.nrql.api

import com.newrelic.api.QuerySource.Feature
import com.newrelic.data.query.query.NrqlHistoryQuery
import app.features.ProductFeatures
import app.util.buildQueryHeaders

internal class QueryHistoryResponse(
    private val fetcher: QueryFetcherDAOImpl,
    private val accountId: Long
) {

    /**
     * The return type is fully qualified because this class has the same simple name as the
     * response type.
     */
    suspend operator fun invoke(): com.newrelic.core.cds.response.QueryHistoryResponse {
        return fetcher.queryService.getQueryHistory(
            buildQueryHeaders(
                ProductFeatures.QUERY_BUILDER,
                Feature.QUERY_EXECUTION
            ),
            accId = accountId,
            query = NrqlHistoryQuery.getNrqlQueryHistory()
        )
    }
}
