package contract

import app.contract.MeasurementBatch
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

/**
 * What the cluster detail shows before its first load: the cluster's name, the time and the chart
 * filters.
 */
data class ClusterDetailInitialState(
    val accountTime: NRTime,
    val clusterName: String,
    val widgets: List<FilterItem>
) : MeasurementBatch {

    override fun getItems(): List<FilterItem> = widgets

    override fun getTimestamp(): NRTime = accountTime

    override fun getName(): String = clusterName
}
