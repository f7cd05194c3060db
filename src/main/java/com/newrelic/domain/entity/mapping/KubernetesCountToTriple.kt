/*
 * Turns one Kubernetes deployment count into a triple of (cluster name, domain type, count),
 * returning null when the count or either facet value is missing.
 */
package com.newrelic.domain.entity.mapping

import com.newrelic.data.entity.query.kubernetes.KubernetesDeploymentQuery

internal object KubernetesCountToTriple : Function1<KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count, Triple<String, String, Int>?> {
    override fun invoke(count: KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count): Triple<String, String, Int>? {
        val countValue = count.count
        val domainType = count.facet?.domainType
        val clusterName = count.facet?.k8sClusterName
        // For example, count 3 with domainType "X" and cluster "c1" gives Triple("c1", "X", 3); a
        // null facet makes both names null, so the result is null.
        return if (countValue != null && domainType != null && clusterName != null) {
            Triple(first = clusterName, second = domainType, third = countValue)
        } else {
            null
        }
    }
}
