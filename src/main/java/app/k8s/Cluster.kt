package app.k8s

import com.newrelic.core.entity.domain.AlertSeverity

/**
 * Pod and container counts are strings, so arithmetic needs parsing first.
 */
data class Cluster(
    val clusterName: String,
    val nameSpace: String,
    val deploymentName: String,
    val podCount: String,
    val podsAvailable: String,
    val podsMissing: String,
    val containersCount: String,
    val alertStatus: AlertSeverity,
    val deploymentGuid: String
)
