/*
 * Sends a prepared raw widget request to the fetcher's CDS service and returns the body unparsed,
 * so reading and closing it is left to the caller. No separate account id is passed.
 */
package com.newrelic.domain.nrql.api

import com.newrelic.api.QuerySource.Feature
import com.newrelic.core.cds.request.CdsRawWidgetRequest
import app.features.ProductFeatures
import okhttp3.ResponseBody
import app.util.buildQueryHeaders

internal class RawQueryResultResponse(
    private val fetcher: QueryFetcherDAOImpl,
    private val request: CdsRawWidgetRequest
) {

    suspend operator fun invoke(): ResponseBody {
        return fetcher.cdsService.getRawNrqlWidgets(
            headerMap = buildQueryHeaders(
                ProductFeatures.QUERY_BUILDER,
                Feature.QUERY_EXECUTION),
            request = request
        )
    }
}
