package com.newrelic.domain.entity.dao

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.data.entity.query.kubernetes.KubernetesDeploymentQuery
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailCurrentDeploymentQuery
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPerformanceSummaryQuery
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPodListQuery
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPodMetricsQuery
import com.newrelic.domain.entity.cache.EntityCache
import kotlinx.coroutines.flow.flow

/**
 * Wraps each cluster-detail query in a cold flow, so a query runs only when the flow is collected
 * and runs again on each collection.
 */
class K8ClusterDetailDao(
    private val currentDeploymentQuery: K8ClusterDetailCurrentDeploymentQuery,
    private val performanceSummaryQuery: K8ClusterDetailPerformanceSummaryQuery,
    private val podListQuery: K8ClusterDetailPodListQuery,
    private val podMetricsQuery: K8ClusterDetailPodMetricsQuery,
    private val entityCache: EntityCache,
    private val deploymentQuery: KubernetesDeploymentQuery
) {

    fun getPerformanceSummary(accountId: Long, entityGuid: String, namespaceName: String, time: NRTime) =
        flow {
            val result = performanceSummaryQuery.query(accountId, entityGuid, namespaceName, time)
            emit(result)
        }

    fun getDeploymentGuid(accountId: Long, entityGuid: String, namespaceName: String) = flow {
        val deploymentEntities = deploymentQuery.query(accountId, entityGuid)
        // Every returned entity is cached before filtering, including ones outside the namespace.
        entityCache.cache(deploymentEntities)
        val entities =
            deploymentEntities.filter {
                // An entity with null tags, no "k8s.namespaceName" tag or null values counts as no
                // match.
                it.tags?.firstOrNull { tag -> tag.key == "k8s.namespaceName" }?.values?.contains(namespaceName) == true
            }
        // The first match wins. With no match, the flow fails and emits nothing.
        val result = entities.firstOrNull()?.guid
            ?: throw RuntimeException("Unable to find deployment guid")
        emit(result)
    }

    fun getCurrentDeployment(accountId: Long, entityGuid: String, time: NRTime) = flow {
        val result = currentDeploymentQuery.query(accountId, entityGuid, time)
        emit(result)
    }

    fun getChartWidgets(
        accountId: Long,
        entityGuid: String,
        namespaceName: String,
        deploymentName: String,
        time: NRTime
    ) = flow {
        // Reads the cache filled by getDeploymentGuid, so that flow must be collected first. A
        // missing entry throws IllegalArgumentException to the collector.
        val deployment: Pair<SummaryMetricEntity, String> = requireNotNull(entityCache[entityGuid])

        // The namespace and deployment name sent to the query come from the cached entity's tags.
        val result = podMetricsQuery.query(
            accountId,
            entityGuid,
            getNamespaceName(deployment.first),
            getDeploymentName(deployment.first),
            time
        )
        emit(result)
    }

    fun getPodList(accountId: Long, entityGuid: String, namespaceName: String) = flow {
        val result = podListQuery.query(accountId, entityGuid, namespaceName)
        emit(result)
    }

    fun getPodMetrics(accountId: Long, entityGuid: String, namespaceName: String) = flow {
        val result = podMetricsQuery.query(accountId, entityGuid, namespaceName)
        emit(result)
    }

    // First value of the "k8s.deploymentName" tag
    private fun getDeploymentName(entity: SummaryMetricEntity): String =
        entity.tags?.firstOrNull { it.key == "k8s.deploymentName" }?.values?.firstOrNull()?.toString()
            ?: throw NullPointerException("deploymentName not found")

    // First value of the "k8s.namespaceName" tag
    private fun getNamespaceName(entity: SummaryMetricEntity?): String =
        entity?.tags?.firstOrNull { it.key == "k8s.namespaceName" }?.values?.firstOrNull()?.toString()
            ?: throw NullPointerException("namespaceName not found")
}
