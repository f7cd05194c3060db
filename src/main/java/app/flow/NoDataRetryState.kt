/*
 * Holds a screen's state when no data is shown, with a retry action and optional messages, but
 * without the chart filters.
 */
package app.flow

import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.LoadingScreenState

/**
 * When state is omitted it defaults to LOADING, and both messages default to null.
 */
data class NoDataRetryState(
    override val title: String,
    override val guid: String,
    override val currentTime: NRTime,
    val retry: () -> Any,
    val errorMessage: String? = null,
    val emptyResultsMessageString: String?=null,
    val state: LoadingScreenState = LoadingScreenState.LOADING
) : ScreenState {

    /**
     * Prints the label NoDataState, the same label the filter variant uses.
     */
    override fun toString(): String =
        "NoDataState(title=$title, guid=$guid, currentTime=$currentTime, retry=$retry, errorMessage=$errorMessage, " +
            "emptyResultsMessageString=$emptyResultsMessageString, state=$state)"
}
