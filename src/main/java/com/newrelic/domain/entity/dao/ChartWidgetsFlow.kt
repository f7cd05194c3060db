/*
 * Builds the chart definitions for a Kubernetes deployment detail screen as a cold flow. When the
 * flow is collected, it reads the entity from the DAO's entityCache and derives the namespace and
 * deployment name. It then emits one list of four line-chart widgets, whose NRQL strings embed
 * those values with the cluster name, account and time window. Nothing is queried here; each
 * widget only carries its NRQL text. Any exception while resolving the entity or building the list
 * is logged and replaced by an empty list, so a collector normally receives exactly one list.
 */
package com.newrelic.domain.entity.dao

import app.features.ProductFeatures
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.cds.response.WidgetConfigData
import com.newrelic.core.ext.TAG
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.core.nrql.domain.NrqlQuery
import kotlinx.coroutines.flow.flow

/**
 * selectPrefix is the aggregate function name placed before a parenthesised attribute, so a prefix
 * of average yields average(cpuCoresUtilization). The CPU, memory and response-time charts use it,
 * but throughput does not: its select is a fixed per-minute rate of the transaction count.
 */
internal fun K8ClusterDetailDao.chartWidgetsFlow(guid: String, selectPrefix: String, clusterName: String, time: NRTime, accountId: Long) = flow {
    try {
        // The lookup is inside try, so a failure to load the entity produces the empty list rather
        // than an error for the collector.
        val entity = entityCache.getEntity(guid, ProductFeatures.K8S)
        val nameSpace = getNamespaceName(entity)
        val deploymentName = getDeploymentName(entity)
        // The first two widgets query K8sContainerSample and narrow pods with LIKE on the
        // deployment name followed by %, a prefix match, so deployment web matches pod web-7c9d;
        // they facet by pod and container. The last two query Metric by entity guid, accept either
        // spelling of the cluster and namespace attributes, and facet by host or transaction type.
        // Every query is a timeseries limited to 20 facets, and response time is multiplied by
        // 1000 to match its millisecond label.
        emit(
            listOf(
                Widget("CPU utilization (%)",
                    System.currentTimeMillis(),
                    "CPU utilization (%)",
                    visualizationId = VisualizationType.LINE.visualizationId,
                    rawConfiguration = mapOf("accountId" to accountId),
                    data = WidgetConfigData(
                        nrql = listOf(
                            NrqlQuery(
                                nrql = Nrql(
                                    select = selectPrefix + "(cpuCoresUtilization) AS 'CPU utilization (%)' ",
                                    from = listOf("K8sContainerSample"),
                                    where = "clusterName in ('$clusterName') AND namespaceName = '$nameSpace' AND podName LIKE '${deploymentName}%'",
                                    facet = listOf("podName", "containerName"),
                                    since = time.sinceString(false),
                                    limit = "20",
                                    timeseries = true
                                ).toString(),
                                account_id = accountId
                            )
                        )
                    )
                ),
                Widget("Memory utilization (%)",
                    System.currentTimeMillis(),
                    "Memory utilization (%)",
                    visualizationId = VisualizationType.LINE.visualizationId,
                    rawConfiguration = mapOf("accountId" to accountId),
                    data = WidgetConfigData(
                        nrql = listOf(
                            NrqlQuery(
                                nrql = Nrql(
                                    select = selectPrefix + "(memoryWorkingSetUtilization) AS 'Memory utilization (%)' ",
                                    from = listOf("K8sContainerSample"),
                                    where = "clusterName in ('$clusterName') AND namespaceName = '$nameSpace' AND podName LIKE '${deploymentName}%'",
                                    facet = listOf("podName", "containerName"),
                                    since = time.sinceString(false),
                                    limit = "20",
                                    timeseries = true
                                ).toString(),
                                account_id = accountId
                            )
                        )
                    )
                ),
                Widget("Service throughput (requests per minute)",
                    System.currentTimeMillis(),
                    "Service throughput (requests per minute)",
                    visualizationId = VisualizationType.LINE.visualizationId,
                    rawConfiguration = mapOf("accountId" to accountId),
                    data = WidgetConfigData(
                        nrql = listOf(
                            NrqlQuery(
                                nrql = Nrql(
                                    select = "rate(count(apm.service.transaction.duration), 1 minute) AS 'Service throughput (requests per minute)'",
                                    from = listOf("Metric"),
                                    where = "entity.guid = '$guid' AND (k8s.clusterName OR k8s.cluster.name) in ('$clusterName') AND (k8s.namespaceName OR k8s.namespace.name) = '$nameSpace'",
                                    facet = listOf("host"),
                                    since = time.sinceString(false),
                                    limit = "20",
                                    timeseries = true
                                ).toString(),
                                account_id = accountId
                            )
                        )
                    )
                ),
                Widget("Service response time (ms)",
                    System.currentTimeMillis(),
                    "Service response time (ms)",
                    visualizationId = VisualizationType.LINE.visualizationId,
                    rawConfiguration = mapOf("accountId" to accountId),
                    data = WidgetConfigData(
                        nrql = listOf(
                            NrqlQuery(
                                nrql = Nrql(
                                    select = selectPrefix + "(apm.service.transaction.duration) * 1000 AS 'Service response time (ms)'",
                                    from = listOf("Metric"),
                                    where = "entity.guid = '$guid' AND (k8s.clusterName OR k8s.cluster.name) in ('$clusterName') AND (k8s.namespaceName OR k8s.namespace.name) = '$nameSpace'",
                                    facet = listOf("transactionType"),
                                    since = time.sinceString(false),
                                    limit = "20",
                                    timeseries = true
                                ).toString(),
                                account_id = accountId
                            )
                        )
                    )
                )
            )
        )
    } catch (e: Exception) {
        // The empty list is the only failure marker the collector sees; the exception itself is
        // only logged.
        NRLogger.logError(TAG, e)
        emit(emptyList<Widget>())
    }
}
