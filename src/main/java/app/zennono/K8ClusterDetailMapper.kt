/*
 * Converts three Kubernetes cluster query responses into UI models: a performance summary, a pod
 * list with nested containers, and pod and container status metrics. The methods are independent
 * of each other. A null anywhere along a response path yields a null summary or empty lists rather
 * than an error.
 */
package app.zennono

import app.k8s.Container
import app.k8s.ContainerList
import app.k8s.ContainerMetrics
import app.k8s.Item
import app.k8s.PerformanceSummary
import app.k8s.PodData
import app.k8s.PodMetrics
import app.k8s.Selected
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPerformanceSummaryQuery
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPodListQuery
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPodMetricsQuery

internal object K8ClusterDetailMapper {
    /**
     * Uses only the first result row and returns null if there is none. The selected values start
     * as the averages, and the percentile fields keep just the 95th percentile.
     */
    fun toPerformanceSummary(data: K8ClusterDetailPerformanceSummaryQuery.Response.Data): PerformanceSummary? {
        return data.actor?.account?.nrql?.results?.firstOrNull()?.let { results ->
            PerformanceSummary(
                selected = Selected(results.avgCpuUtilization, results.avgMemUtilization),
                avgCpuUtilization = results.avgCpuUtilization,
                avgMemUtilization = results.avgMemUtilization,
                maxCpuUtilization = results.maxCpuUtilization,
                maxMemUtilization = results.maxMemUtilization,
                pctsCpuUtilization = results.pctsCpuUtilization?.let { it.x95 },
                pctsMemUtilization = results.pctsMemUtilization?.let { it.x95 },
                restarts = results.restarts
            )
        }
    }

    /**
     * A container's pod comes from the first value of its k8s.podName tag, or is empty if the tag
     * is missing.
     */
    fun toPodList(data: K8ClusterDetailPodListQuery.Response.Data): PodData {
        // first create our containers so we have them when creating the pods
        val containers = data.actor?.containers?.results?.entities?.filterNotNull()?.map { entityItem ->
            Container(
                entityItem.name.orEmpty(),
                entityItem.tags?.filterNotNull()?.firstOrNull { it.key == "k8s.podName" }?.values?.firstOrNull()
                    .orEmpty(),
                entityItem.alertSeverity.orEmpty(),
                entityItem.guid.orEmpty(),
            )
        }.orEmpty()
        // Each pod gets the containers whose pod equals its name, so pod "web-1" takes the
        // containers tagged "web-1". A pod with a null name gets none. Status comes from the first
        // k8s.status tag value.
        val podList =
            data.actor?.pods?.results?.entities?.filterNotNull()?.map { entityItem ->
                Item(
                    name = entityItem.name.orEmpty(),
                    alertSeverity = entityItem.alertSeverity.orEmpty(),
                    status = entityItem.tags?.filterNotNull()?.firstOrNull { it.key == "k8s.status" }?.values?.firstOrNull()
                        .orEmpty(),
                    containers = containers.filter { it.pod == entityItem.name },
                    guid = entityItem.guid.orEmpty(),
                )
            }.orEmpty()

        return PodData(items = podList)
    }

    /**
     * Readiness and scheduling flags become true only when the value is exactly 1.0. A value of
     * 0.0 or null becomes false.
     */
    fun toPodMetrics(data: K8ClusterDetailPodMetricsQuery.Response.Data): ContainerList {
        val pods = data.actor?.podsQuery?.results?.filterNotNull()?.map { result ->
            PodMetrics(
                facet = result.facet?.filterNotNull().orEmpty(),
                latestK8sPodIsReady = result.latestK8sPodIsReady == 1.0,
                latestK8sPodIsScheduled = result.latestK8sPodIsScheduled == 1.0,
                latestK8sStatus = result.latestK8sStatus,
            )
        }.orEmpty()

        val containers = data.actor?.containersQuery?.results?.filterNotNull()?.map { result ->
            ContainerMetrics(
                facet = result.facet?.filterNotNull().orEmpty(),
                latestK8sContainerIsReady = result.latestK8sContainerIsReady == 1.0,
                latestK8sStatus = result.latestK8sStatus,
                sumK8sContainerRestartCountDelta = result.sumK8sContainerRestartCountDelta,
            )
        }.orEmpty()

        // This method never sets the error flag, and pods are passed before containers by
        // position.
        return ContainerList(isError = false, pods, containers)
    }
}
