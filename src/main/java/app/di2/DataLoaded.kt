/*
 * A loaded UI state with performance and error widgets and their time.
 */
package app.di2

import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget

internal data class DataLoaded(
    val performanceWidgets: List<Widget>,
    val errorsWidgets: List<Widget>,
    val time: NRTime,
) : CloudWatchUiState
