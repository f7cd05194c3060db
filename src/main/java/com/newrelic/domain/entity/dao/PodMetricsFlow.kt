/*
 * Queries container metrics for the entity's namespace and deployment names within one account and
 * cluster. It emits the mapped ContainerList, or on failure a ContainerList flagged isError with
 * both lists empty.
 */
package com.newrelic.domain.entity.dao

import app.zennono.K8ClusterDetailMapper
import app.k8s.ContainerList
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.network.http.HttpResult
import app.features.ProductFeatures
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun K8ClusterDetailDao.podMetricsFlow(
    guid: String,
    accountId: Long,
    clusterName: String
): Flow<ContainerList> {
    return flow {
        // Exceptions from this lookup escape the flow, since only the query and the mapping are
        // inside try.
        val entity = entityCache.getEntity(guid, ProductFeatures.K8S)
        try {
            val result = podMetricsQuery.getHttpResult(
                listOf(accountId),
                clusterName,
                getNamespaceName(entity),
                // Deployment names from the entity tags; any failure here means no names
                runCatching {
                    // Every tag keyed k8s.deploymentName contributes its non-null values as
                    // strings, so the values api and null give the single name api. A null entity
                    // or a null tag list yields the empty list.
                    entity?.tags?.filter { it.key == "k8s.deploymentName" }?.flatMap { tag ->
                        tag.values.filterNotNull().map { it.toString() }
                    }
                }.getOrNull() ?: listOf()
            )
            when (result) {
                is HttpResult.Success -> {
                    emit(K8ClusterDetailMapper.toPodMetrics(result.data))
                }

                is HttpResult.Error -> {
                    throw result.throwable
                }

                else -> {}
            }
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            emit(ContainerList(isError = true, emptyList(), emptyList()))
        }
    }
}
