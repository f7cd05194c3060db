/*
 * Queries the pods of the entity's deployment in a cluster and emits the mapped PodData, or an
 * empty PodData when the query or mapping throws.
 */
package com.newrelic.domain.entity.dao

import app.zennono.K8ClusterDetailMapper
import app.k8s.PodData
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.network.http.HttpResult
import app.features.ProductFeatures
import kotlinx.coroutines.flow.flow

internal fun K8ClusterDetailDao.podListFlow(guid: String, accountId: Long, clusterName: String) = flow {
    // The entity lookup sits outside try, so an exception here reaches the collector instead of
    // becoming an empty PodData.
    val entity = entityCache.getEntity(guid, ProductFeatures.K8S)
    try {
        when (val result = podListQuery.getHttpResult(accountId, clusterName, getNamespaceName(entity), getDeploymentName(entity))) {
            is HttpResult.Success -> {
                emit(K8ClusterDetailMapper.toPodList(result.data))
            }

            is HttpResult.Error -> throw result.throwable
            else -> {}
        }
    } catch (e: Exception) {
        NRLogger.logError(TAG, e)
        emit(PodData())
    }
}
