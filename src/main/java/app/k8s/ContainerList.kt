package app.k8s

/**
 * The pod and container metrics of one cluster-detail load; isError tells a failed load from empty
 * data.
 */
data class ContainerList(
    val isError: Boolean,
    val pods: List<PodMetrics>,
    val containers: List<ContainerMetrics>
)
