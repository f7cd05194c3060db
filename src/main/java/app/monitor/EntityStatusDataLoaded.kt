/*
 * Summary state for a loaded entity with its monitor status and optional summary, printed under
 * the DataLoaded label.
 */
package app.monitor

import app.format2.MonitorSummary
import entity.EntityItem

data class EntityStatusDataLoaded(val entity: EntityItem,
val status: MonitorStatusState, val summaryData: MonitorSummary ?) : SummaryState {

    override fun toString(): String =
        "DataLoaded(entity=$entity, status=$status, summaryData=$summaryData)"
}
