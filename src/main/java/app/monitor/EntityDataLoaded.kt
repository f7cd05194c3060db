/*
 * State holding a loaded entity, its optional monitor summary and an optional list of strings;
 * toString labels it DataLoaded.
 */
package app.monitor

import app.format2.MonitorSummary
import entity.EntityItem

data class EntityDataLoaded(
    val entity: EntityItem,
    val summaryData: MonitorSummary?,
    val loadingList: MutableList<String>?
) : LocationsState {

    override fun toString(): String =
        "DataLoaded(entity=$entity, summaryData=$summaryData, loadingList=$loadingList)"
}
