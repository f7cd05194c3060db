/*
 * Holds a screen's state once its summary data has loaded, alongside the title, guid, time and
 * chart filters that DataState requires.
 */
package app.flow

import app.k8s.SummaryData2
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

data class DataLoadedSummaryState(
    override val title: String,
    override val guid: String,
    override val currentTime: NRTime,
    override val nrqlFunctionChartFilters: List<FilterItem>,
    val summaryData: SummaryData2
) : DataState {

    /**
     * Prints the label DataLoadedState rather than the class name, followed by every field.
     */
    override fun toString(): String =
        "DataLoadedState(title=$title, guid=$guid, currentTime=$currentTime, " +
            "nrqlFunctionChartFilters=$nrqlFunctionChartFilters, summaryData=$summaryData)"
}
