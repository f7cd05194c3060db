package com.newrelic.domain.nrql.api

import com.newrelic.api.QuerySource.Feature
import com.newrelic.data.query.query.NrqlHistoryQuery
import app.features.ProductFeatures
import http.HttpResult
import app.util.buildQueryHeaders

/**
 * Relies on the fetcher exposing queryService, and sends the account id as componentId.
 */
internal class QueryHistoryResponse(
    private val fetcher: QueryFetcherDAOImpl,
    private val accountId: Long
) {

    /**
     * Every call sends a fresh request, with the same headers as the other query-builder calls.
     */
    suspend operator fun invoke(): HttpResult {
        return fetcher.queryService.getQueryHistory(
            buildQueryHeaders(
                productFeatures = ProductFeatures.QUERY_BUILDER,
                querySource = Feature.QUERY_EXECUTION
            ),
            componentId = accountId,
            query = NrqlHistoryQuery.nrqlQueryHistory
        )
    }
}
