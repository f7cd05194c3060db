package app.topbar

import com.newrelic.common.date.NRTime

/**
 * Data class used to provide a title and a time to a top bar
 *
 * @param title title of screen
 * @param time data to be formatted and displayed
 */
data class TopBarTimeData(
    val title: String,
    val time: NRTime
)
