/*
 * Turns a Kubernetes deployment query response into summary rows and reads deployment query
 * parameters from an entity's tags. buildDeploymentSummary first sums the facet counts for each
 * cluster and entity type. It then walks the deployment groups and gives each named entity one
 * row, carrying its group's pod total and its formatted metrics. findEntityGuidByCluster and
 * extractK8sTags each read one part of the same data on their own.
 */
package com.newrelic.domain.entity.mapping

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.data.entity.query.kubernetes.KubernetesDeploymentQuery
import format.ValueFormatter
import app.k8s.Cluster
import app.k8s.SummaryData2
import app.zennono.DeploymentQueryParams

/**
 * Entities without a name are dropped, and a null or empty response gives an empty cluster list.
 */
fun buildDeploymentSummary(
    entity: SummaryMetricEntity,
    data: KubernetesDeploymentQuery.Response.Data,
    time: NRTime
): SummaryData2 {
    // Summed counts per cluster name, keyed by entity type
    val clusterSummaries = data.actor?.counts?.counts?.filterNotNull()
        .orEmpty()
        .asSequence()
        .mapNotNull { count ->
            val facet = count.facet ?: return@mapNotNull null
            // The facet gives the cluster name and the entity type. Rows missing
            // either are dropped, and a null count counts as 0. For example, (c1, POD, 3) and (c1,
            // POD, 2) give c1 → {POD: 5}.
            val clusterName = facet.k8sClusterName ?: return@mapNotNull null
            val type = facet.domainType ?: return@mapNotNull null
            Triple(clusterName, type, count.count ?: 0)
        }
        .groupBy(
            keySelector = { it.first },
            valueTransform = { it.second to it.third }
        ).mapValues { (_, v) ->
            v.groupBy({ it.first }, { it.second.toInt() })
                .mapValues { (_, v2) -> v2.sum() }
                .toMutableMap()
        }

    // The group's k8s.clusterName key picks its summed counts, so every row of a group shares one
    // pod count, and a cluster with no counts gives 0.
    val clusters = data.actor?.deployments?.groupedResults?.filterNotNull().orEmpty()
        .flatMap { source ->
            val clusterSummary = clusterSummaries[source.group["k8s.clusterName"]]
            val podCount = clusterSummary?.get("INFRA-KUBERNETES_POD") ?: 0

            source.entities?.filterNotNull().orEmpty().mapNotNull { e ->
                e.name?.let { entityName ->
                    var cluster = ""
                    // Each field stays empty when its metric, value or numeric value is missing.
                    var namespace = ""
                    var desired = ""
                    var missing = ""
                    var available = ""

                    // When two metrics share a name, associateBy keeps the last one.
                    val metrics = e.summaryMetrics?.filterNotNull().orEmpty()
                        .associateBy { it.name }
                        .toMutableMap()

                    val guid = e.guid.orEmpty()
                    val severity = e.alertSeverity ?: "NONE"

                    with(metrics) {
                        namespace = get("namespaceName")?.value?.let { value ->
                            (value.stringValue)
                        }.orEmpty()

                        cluster = get("clusterName")?.value?.let { value ->
                            (value.stringValue)
                        }.orEmpty()

                        desired = get("podsDesired")?.value?.numericValue?.let { numericValue ->
                            ValueFormatter.integerNumberFormat.format(numericValue)
                        }.orEmpty()

                        missing = get("podsMissing")?.value?.numericValue?.let { numericValue ->
                            ValueFormatter.integerNumberFormat.format(numericValue)
                        }.orEmpty()

                        available = get("podsAvailable")?.value?.numericValue?.let { numericValue ->
                            ValueFormatter.integerNumberFormat.format(numericValue)
                        }.orEmpty()
                    }

                    // valueOf throws when the severity text is not the exact name of an
                    // AlertSeverity constant.
                    Cluster(cluster, namespace, entityName, desired, available, missing, podCount.toString(), AlertSeverity.valueOf(severity), guid)
                }
            }
        }

    return SummaryData2(entity.name, clusters, time)
}

/**
 * A null clusterName matches a group whose key is missing or null. Only the first matching group
 * is read, so null comes back when no group matches or that group has no non-null entity.
 */
fun KubernetesDeploymentQuery.Response.Data.findEntityGuidByCluster(clusterName: String?): String? =
    this.actor?.deployments?.groupedResults?.filterNotNull()?.firstOrNull { entry ->
        entry.group["k8s.clusterName"] == clusterName
    }?.entities?.filterNotNull()?.firstOrNull()?.guid

/**
 * Null entity or tags give null. Only the first namespace and deployment values are kept, but all
 * cluster values are kept, and absent tags become empty strings or an empty list.
 */
internal fun SummaryMetricEntity?.extractK8sTags(): DeploymentQueryParams? {
    return (this?.tags)?.let { tags ->
        val namespaceNames = tags.find { it.key == "k8s.namespaceName" }?.values?.filterNotNull()?.map { it.toString() }
        val k8sDeploymentNames = tags.find { it.key == "k8s.deploymentName" }?.values?.filterNotNull()?.map { it.toString() }
        val clusterNames = tags.find { it.key == "k8s.clusterName" }?.values?.filterNotNull()?.map { it.toString() }

        DeploymentQueryParams(
            deploymentName = k8sDeploymentNames?.firstOrNull().orEmpty(),
            clusterNames = clusterNames.orEmpty(),
            nameSpace = namespaceNames?.firstOrNull().orEmpty()
        )
    }
}
