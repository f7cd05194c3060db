/*
 * Fetches the age and replica counts of the current deployment in a cluster for the time window
 * and emits them as CurrentDeploymentData. On any failure it emits a default-constructed instance
 * instead.
 */
package com.newrelic.domain.entity.dao

import app.k8s.CurrentDeploymentData
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.TAG
import com.newrelic.network.http.HttpResult
import kotlinx.coroutines.flow.flow

internal fun K8ClusterDetailDao.currentDeploymentFlow(accountId: Long, clusterName: String, time: NRTime) =
    flow {
        try {
            // A result that is neither Success nor Error falls into the empty else branch, and the
            // flow then completes without emitting anything.
            when (val result = currentDeploymentQuery.getHttpResult(accountId, clusterName, since = time.since().time, until = time.until().time)) {
                is HttpResult.Success -> {
                    // Only the first NRQL result row is used; a missing path or an empty result
                    // list throws, so the catch emits the default data.
                    val currentDeploymentResult = result.data.actor?.account?.nrql?.results?.firstOrNull()
                        ?: throw NullPointerException()
                    val data = CurrentDeploymentData(
                        currentDeploymentResult.age,
                        currentDeploymentResult.available,
                        currentDeploymentResult.desired,
                        currentDeploymentResult.missing
                    )
                    emit(data)
                }

                is HttpResult.Error -> throw result.throwable
                else -> {}
            }
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            emit(CurrentDeploymentData())
        }
    }
