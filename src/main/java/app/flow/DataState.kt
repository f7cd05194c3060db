package app.flow

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

/** The Kubernetes summary screen's state: its title, entity, time and chart function chips. */
interface DataState {
    val title: String
    val guid: String
    val currentTime: NRTime
    val nrqlFunctionChartFilters: List<FilterItem>
}
