package app.k8s

/**
 * facet is untyped. The readiness, scheduling and status fields may each be null.
 */
data class PodMetrics(
    val facet: List<*>,
    val latestK8sPodIsReady: Boolean?,
    val latestK8sPodIsScheduled: Boolean?,
    val latestK8sStatus: String?
)
