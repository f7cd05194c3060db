package app.di2

import com.newrelic.common.date.NRTime

/**
 * Loaded UI state: separate performance and error widget lists, plus their NRTime.
 */
internal data class DataLoaded(
    val performanceWidgets: ArrayList<Widget>,
    val errorsWidgets: ArrayList<Widget>,
    val time: NRTime,
) : CloudWatchUiState
