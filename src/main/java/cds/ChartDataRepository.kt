/*
 * Declares one suspending call whose outcome, the unparsed response text or a failure, comes back
 * inside a Result.
 */
package cds

import com.pribeto.basemodels.Widget
import com.pribeto.basemodels.common.NRTime
import com.pribeto.basemodels.common.QuerySourceHeader

/**
 * A widget's chart data, as the raw response text.
 */
interface ChartDataRepository {
    /**
     * time and both overrides are nullable, and any filter list is accepted.
     */
    suspend fun getChartDataRawResponse(
        widget: Widget,
        time: NRTime?,
        nrqlFilter: List<*>,
        header: QuerySourceHeader,
        feature: QuerySourceHeader.Feature,
        ccsOverride: String?,
        accountIdOverride: Long?
    ): Result<String>
}
