package app.k8s

/**
 * facet holds elements of any type. The remaining fields are nullable and have no defaults.
 */
data class ContainerMetrics(
    val facet: List<*>,
    val latestK8sContainerIsReady: Boolean?,
    val latestK8sStatus: String?,
    val sumK8sContainerRestartCountDelta: Double?
)
