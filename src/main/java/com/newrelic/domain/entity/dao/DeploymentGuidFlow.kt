/*
 * Resolves the guid of the deployment entity running in a given cluster and emits that guid, or
 * null on failure.
 */
package com.newrelic.domain.entity.dao

import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.domain.entity.mapping.extractK8sTags
import com.newrelic.domain.entity.mapping.findEntityGuidByCluster
import com.newrelic.network.http.HttpResult
import app.features.ProductFeatures
import kotlinx.coroutines.flow.flow

internal fun K8ClusterDetailDao.deploymentGuidFlow(guid: String, accountId: Long, clusterName: String) = flow {
    try {
        val entity = entityCache.getEntity(guid, ProductFeatures.K8S)
        // Missing Kubernetes tags, an HTTP error, or no entity matching clusterName all end in the
        // catch, which logs and emits null. The HTTP error's own throwable is replaced by a
        // NullPointerException.
        val k8sTags = entity.extractK8sTags() ?: throw NullPointerException()
        // The query searches by the deployment name, all cluster names and the namespace from the
        // tags; clusterName only picks one result afterwards.
        val result = deploymentQuery.getHttpResult(accountId, k8sTags.deploymentName, k8sTags.clusterNames, k8sTags.nameSpace)
        when (result) {
            is HttpResult.Error -> throw NullPointerException()
            is HttpResult.Success -> {
                val currentDeploymentGuid = result.data
                    .findEntityGuidByCluster(clusterName)
                    ?: throw NullPointerException()
                emit(currentDeploymentGuid)
            }

            else -> {}
        }
    } catch (e: Exception) {
        NRLogger.logError(TAG, e)
        emit(null)
    }
}
