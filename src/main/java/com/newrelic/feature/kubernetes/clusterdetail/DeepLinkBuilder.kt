/*
 * Gives the cluster detail destination its deep-link URI pattern.
 */
package com.newrelic.feature.kubernetes.clusterdetail

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

object DeepLinkBuilder : (NavDeepLinkDslBuilder) -> Unit {

    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        // The placeholder names must match the route's argument names so that their values can be
        // pulled from the link.
        navDeepLink.uriPattern = DeepLinks.k8ClusterDetailLink("{guid_arg}", "{time_arg}", "{cluster_arg}")
    }
}
