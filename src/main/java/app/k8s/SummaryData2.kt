package app.k8s

import com.newrelic.common.date.NRTime

/**
 * The Kubernetes summary of one entity: its name, the deployments per cluster and the time they
 * were read for.
 */
data class SummaryData2(
    val title: String,
    val clusters: List<Cluster>,
    val time: NRTime
)
