package app.contract

import app.k8s.ContainerList
import app.k8s.CurrentDeploymentData
import app.k8s.PerformanceSummary
import app.k8s.PodData
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.FilterItem

/**
 * Everything the cluster detail shows for one cluster: its deployment, performance summary, pods,
 * container metrics and charts, read for accountTime. The batch's items are the chart filters.
 */
data class ClusterDetailState(
    val clusterName: String,
    val accountTime: NRTime,
    val widgets: List<FilterItem>,
    val latestDeployment: CurrentDeploymentData?,
    val accountId: Long,
    val performanceSummary: PerformanceSummary? = null,
    val podData: PodData = PodData(),
    val containers: ContainerList = ContainerList(false, emptyList(), emptyList()),
    val charts: List<Widget> = emptyList()
) : MeasurementBatch {

    override fun getItems(): List<FilterItem> = widgets

    override fun getTimestamp(): NRTime = accountTime

    override fun getName(): String = clusterName

    companion object {
        /** The chart aggregations offered, average first and selected. */
        val DEFAULT_WIDGET_FILTERS: List<FilterItem> = listOf(
            FilterItem(isSelected = true, label = "Average", key = "average"),
            FilterItem(label = "Max", key = "max"),
            FilterItem(label = "Min", key = "min")
        )
    }
}
