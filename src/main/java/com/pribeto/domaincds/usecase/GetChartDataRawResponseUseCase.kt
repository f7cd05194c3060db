/*
 * Forwards a widget's raw chart-data request, with its time selection, app package ids, query
 * source header, feature and where clause, to the chart data repository and returns that Result
 * unchanged.
 */
package com.pribeto.domaincds.usecase

import cds.ChartDataRepository
import com.pribeto.basemodels.Widget
import com.pribeto.basemodels.common.NRTime
import com.pribeto.basemodels.common.QuerySourceHeader

class GetChartDataRawResponseUseCase(
    private val repository: ChartDataRepository
) {
    suspend operator fun invoke(
        widget: Widget,
        timeSelectorModel: NRTime,
        appPackageIds: List<Long>,
        querySourceHeader: QuerySourceHeader,
        feature:QuerySourceHeader.Feature,
        where:String,
        // not forwarded to the repository
        filter:String,
        timeout: Long? = null
    ): Result<Any> {
        // Arguments are passed by position, so their order must match the repository's parameter
        // order; timeout stays null unless the caller supplies one.
        return repository.getChartDataRawResponse(
            widget,
            timeSelectorModel,
            appPackageIds,
            querySourceHeader,
            feature,
            where,
            timeout
        )
    }
}
