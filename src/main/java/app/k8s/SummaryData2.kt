package app.k8s

import app.contract.ClusterDetailState
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.FilterItem

/**
 * The Kubernetes summary of one entity: its name, the deployments per cluster and the time they
 * were read for; the screen adds its charts, and a failed load carries only its error message.
 */
data class SummaryData2(
    val title: String = "",
    val clusters: List<Cluster> = emptyList(),
    val time: NRTime = NRTime(),
    val widgets: List<Widget> = emptyList(),
    val errorMessage: String? = null
) {
    companion object {
        /** The chart functions offered, the same as the cluster detail's. */
        val defaultFilters: List<FilterItem> get() = ClusterDetailState.DEFAULT_WIDGET_FILTERS
    }
}
