/*
 * Holds a filtered screen's state when no data is shown, carrying a retry action and optional
 * messages beside the DataState fields.
 */
package app.flow

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.LoadingScreenState

/**
 * Equality includes retry, so two states built with different lambda instances are unequal; both
 * messages default to null, and state must always be given.
 */
data class NoDataFilterState(
    override val title: String,
    override val guid: String,
    override val currentTime: NRTime,
    override val nrqlFunctionChartFilters: List<FilterItem>,
    val retry: () -> Any,
    val errorMessage: String? = null,
    val emptyResultsMessageString:String? = null,
    val state: LoadingScreenState
) : DataState {

    /**
     * Prints the label NoDataState and includes the retry lambda's own string form.
     */
    override fun toString(): String =
        "NoDataState(title=$title, guid=$guid, currentTime=$currentTime, " +
            "nrqlFunctionChartFilters=$nrqlFunctionChartFilters, retry=$retry, errorMessage=$errorMessage, " +
            "emptyResultsMessageString=$emptyResultsMessageString, state=$state)"
}
