/*
 * Builds the Kubernetes charts and the deployment summary shown for an entity, each returned as a
 * LambdaFlow. The container widgets filter samples by the container's guid. The two summary
 * methods first load the APM entity from EntityCache and read its k8s tags, and they differ when
 * those tags are missing: the summary fails and the widgets come back empty. Every chart is built
 * by lineWidget as a timeseries line over K8sContainerSample with a 20-row limit, so a change
 * there affects all three widget kinds.
 */
package com.newrelic.domain.entity.dao

import app.features.ProductFeatures
import app.k8s.SummaryData2
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.cds.response.WidgetConfigData
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlQuery
import com.newrelic.data.entity.query.kubernetes.KubernetesDeploymentQuery
import com.newrelic.domain.entity.cache.EntityCache
import com.newrelic.domain.entity.mapping.buildDeploymentSummary
import com.newrelic.domain.entity.mapping.extractK8sTags
import com.newrelic.network.http.HttpResult
import entity.templates.WidgetTemplateLoader
import flow.LambdaFlow

/**
 * Only the summary methods touch cache, and only kubernetesSummaryForApm calls deploymentQuery;
 * the widget methods build their charts from the arguments and tags alone.
 */
class KubernetesDAOImpl(
    // Constructor order is client, cache, deploymentQuery; positional callers follow it.
    val client: WidgetTemplateLoader,
    val cache: EntityCache,
    val deploymentQuery: KubernetesDeploymentQuery
) {

    /**
     * Container widgets for one container id within the given account and time: its CPU and
     * memory utilization.
     */
    fun kubernetesContainerWidgets(accountId: Long, containerId: String, time: NRTime) = LambdaFlow<List<Widget>> {
        // containerId goes between single quotes exactly as given, so for "abc" the filter reads
        // entityGuid = 'abc'.
        val where = "entityGuid = '$containerId'"
        // Both charts facet by containerName, so each container name matching the guid draws its
        // own line.
        emit(
            listOf(
                lineWidget("CPU utilization (%)", "average(cpuCoresUtilization)", where, "containerName", time, accountId),
                lineWidget("Memory utilization (%)", "average(memoryWorkingSetUtilization)", where, "containerName", time, accountId)
            )
        )
    }

    /**
     * The service's deployments per cluster, found by its k8s tags. A service without them, or a
     * failed query, ends the flow with the error.
     */
    fun kubernetesSummaryForApm(accountId: Long, guid: String, time: NRTime) = LambdaFlow<SummaryData2> {
        // The entity is always looked up under the APM product, whatever kind of guid is passed.
        val entity = cache.getEntity(guid, ProductFeatures.APM)
        val tags = entity.extractK8sTags() ?: throw IllegalStateException("No Kubernetes data for this entity")
        // Only Success emits. Error rethrows its throwable into the flow, and any other result
        // ends the flow without emitting.
        when (val result = deploymentQuery.getHttpResult(accountId, tags.deploymentName, tags.clusterNames, tags.nameSpace)) {
            is HttpResult.Success -> emit(buildDeploymentSummary(entity!!, result.data, time))
            is HttpResult.Error -> throw result.throwable
            else -> {}
        }
    }

    /**
     * Summary widgets are additionally narrowed by the filter item for the guid: its key is the
     * aggregation (average, max, min) of the deployment's container CPU and memory, per cluster.
     */
    fun kubernetesSummaryWidgets(accountId: Long, time: NRTime, filter: FilterItem, guid: String) = LambdaFlow<List<Widget>> {
        // Unlike kubernetesSummaryForApm, missing tags are not an error here: the flow emits an
        // empty list and stops.
        val tags = cache.getEntity(guid, ProductFeatures.APM).extractK8sTags()
        if (tags == null) {
            emit(emptyList())
            return@LambdaFlow
        }
        // Quotes every cluster name for the IN list, e.g. ["east", "west"] becomes 'east', 'west'.
        val clusters = tags.clusterNames.joinToString(prefix = "'", separator = "', '", postfix = "'")
        // The LIKE prefix picks up every pod whose name starts with the deployment name, e.g.
        // deployment "web" matches pod "web-7f9c-x2".
        val where = "clusterName in ($clusters) AND namespaceName = '${tags.nameSpace}' AND podName LIKE '${tags.deploymentName}%'"
        // These charts facet by clusterName, so a deployment spread over two clusters draws two
        // lines per chart.
        emit(
            listOf(
                lineWidget("CPU utilization (%)", "${filter.key}(cpuCoresUtilization)", where, "clusterName", time, accountId),
                lineWidget("Memory utilization (%)", "${filter.key}(memoryWorkingSetUtilization)", where, "clusterName", time, accountId)
            )
        )
    }

    /**
     * The title is used both as the widget's first argument and as its title, and it also becomes
     * the NRQL alias. For example, select "average(cpuCoresUtilization)" with title "CPU
     * utilization (%)" gives "average(cpuCoresUtilization) AS 'CPU utilization (%)'". The account
     * id appears both in rawConfiguration and in the query.
     */
    private fun lineWidget(title: String, select: String, where: String, facet: String, time: NRTime, accountId: Long) =
        Widget(
            title,
            System.currentTimeMillis(),
            title,
            visualizationId = VisualizationType.LINE.visualizationId,
            rawConfiguration = mapOf("accountId" to accountId),
            data = WidgetConfigData(
                nrql = listOf(
                    NrqlQuery(
                        nrql = Nrql(
                            select = "$select AS '$title'",
                            from = listOf("K8sContainerSample"),
                            where = where,
                            facet = listOf(facet),
                            since = time.sinceString(false),
                            limit = "20",
                            timeseries = true
                        ).toString(),
                        account_id = accountId
                    )
                )
            )
        )
}
