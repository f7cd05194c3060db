/*
 * Exposes one public method per cluster-detail view, each forwarding its arguments, reordered, to
 * a matching flow function whose return type it takes over. The constructor holds five queries and
 * an entity cache, which the methods themselves never read. Two internal helpers pull the
 * deployment and namespace names out of an entity's tags and throw NullPointerException when the
 * entity, tag or first value is absent.
 */
package com.newrelic.domain.entity.dao

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.data.entity.query.kubernetes.KubernetesDeploymentQuery
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailCurrentDeploymentQuery
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPerformanceSummaryQuery
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPodListQuery
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPodMetricsQuery
import com.newrelic.domain.entity.cache.EntityCache

/**
 * Internal visibility lets any code in the same module reach these queries and the cache directly.
 */
class K8ClusterDetailDao(
    internal val currentDeploymentQuery: K8ClusterDetailCurrentDeploymentQuery,
    internal val performanceSummaryQuery: K8ClusterDetailPerformanceSummaryQuery,
    internal val podListQuery: K8ClusterDetailPodListQuery,
    internal val podMetricsQuery: K8ClusterDetailPodMetricsQuery,
    internal val entityCache: EntityCache,
    internal val deploymentQuery: KubernetesDeploymentQuery
) {

    /**
     * Argument order changes here: entityGuid goes first, then accountId and clusterName.
     */
    fun getPerformanceSummary(accountId: Long, clusterName: String, entityGuid: String, time: NRTime) =
        performanceSummaryFlow(entityGuid, accountId, clusterName, time)

    fun getDeploymentGuid(accountId: Long, entityGuid: String, entityName: String) =
        deploymentGuidFlow(entityGuid, accountId, entityName)

    /**
     * This one keeps accountId ahead of entityGuid, unlike the other forwards.
     */
    fun getCurrentDeployment(accountId: Long, entityGuid: String, time: NRTime) =
        currentDeploymentFlow(accountId, entityGuid, time)

    /**
     * chartType passes through unchecked, and accountId moves to the last position.
     */
    fun getChartWidgets(
        accountId: Long,
        clusterName: String,
        entityGuid: String,
        chartType: String,
        time: NRTime
    ) = chartWidgetsFlow(entityGuid, chartType, clusterName, time, accountId)

    fun getPodList(accountId: Long, clusterName: String, entityGuid: String) =
        podListFlow(entityGuid, accountId, clusterName)

    /**
     * The deployment GUID, not the cluster entity GUID, leads this call.
     */
    fun getPodMetrics(accountId: Long, containerName: String, deploymentGuid: String) =
        podMetricsFlow(deploymentGuid, accountId, containerName)

    // First value of the "k8s.deploymentName" tag
    internal fun getDeploymentName(entity: SummaryMetricEntity?): String =
        entity?.tags?.firstOrNull { it.key == "k8s.deploymentName" }?.values?.firstOrNull()?.toString()
            ?: throw NullPointerException("deploymentName not found")

    // First value of the "k8s.namespaceName" tag
    internal fun getNamespaceName(entity: SummaryMetricEntity?): String =
        entity?.tags?.firstOrNull { it.key == "k8s.namespaceName" }?.values?.firstOrNull()?.toString()
            ?: throw NullPointerException("namespaceName not found")
}
