/*
 * Loads a performance summary for the entity's namespace and deployment in a cluster over the time
 * window. It emits the mapped PerformanceSummary, or a default one when anything fails.
 */
package com.newrelic.domain.entity.dao

import app.zennono.K8ClusterDetailMapper
import app.k8s.PerformanceSummary
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.TAG
import com.newrelic.network.http.HttpResult
import app.features.ProductFeatures
import kotlinx.coroutines.flow.flow

internal fun K8ClusterDetailDao.performanceSummaryFlow(guid: String, accountId: Long, clusterName: String, time: NRTime) =
    flow {
        try {
            val entity = entityCache.getEntity(guid, ProductFeatures.K8S)
            when (val result = performanceSummaryQuery.getHttpResult(accountId, clusterName, getNamespaceName(entity), getDeploymentName(entity), since = time.since().time, until = time.until().time)) {
                is HttpResult.Success -> {
                    // A null mapping result counts as a failure, so the collector gets the default
                    // summary, just as it does for an HTTP error or a lookup exception.
                    val data = K8ClusterDetailMapper.toPerformanceSummary(result.data)
                        ?: throw NullPointerException()
                    emit(data)
                }

                is HttpResult.Error -> throw result.throwable
                else -> {}
            }

        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            emit(PerformanceSummary())
        }
    }
