/*
 * Event that carries widget lists keyed by string, loaded for one guid at one time.
 */
package app.commands

import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget

data class WidgetsDataLoaded(
    val guid: String,
    val time: NRTime,
    val widgets: Map<String, List<Widget>>): HostMetricsState {

    override fun toString(): String = "DataLoaded(guid=$guid, time=$time, widgets=$widgets)"
}
