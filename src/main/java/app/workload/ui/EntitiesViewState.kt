package app.workload.ui

import com.newrelic.common.date.NRTime

/**
 * What the screen of a workload's entities of one type shows: the entities, or no data.
 */
interface EntitiesViewState {
    val title: String
    val guid: String
    val currentTime: NRTime
    val showOnlyAlerting: Boolean
    val searchText: String
}
