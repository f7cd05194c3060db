package app.k8s

/**
 * alertSeverity here is a plain string, not the AlertSeverity type used by Cluster.
 */
data class Container(
    val name: String,
    val pod: String,
    val alertSeverity: String,
    val guid: String
)
