/*
 * Content state holding the results, optional cards, a chart flag, the current time and the entity
 * guid; toString prints it under the ShowResults label.
 */
package app.monitor

import com.newrelic.common.date.NRTime

data class ShowResultsState(val results: List<Any?>, val cards: List<Any ?>?,
val showCharts: Boolean, val currentTime: NRTime, val entityGuid: String) :
     ContentState() {

    override fun toString(): String =
        "ShowResults(results=$results, cards=$cards, showCharts=$showCharts, currentTime=$currentTime, entityGuid=$entityGuid)"
}
