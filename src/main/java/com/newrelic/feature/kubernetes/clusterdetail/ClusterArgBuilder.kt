/*
 * Types the cluster_arg navigation argument as a string when the cluster detail route registers
 * its arguments.
 */
package com.newrelic.feature.kubernetes.clusterdetail

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object ClusterArgBuilder : (NavArgumentBuilder) -> Unit {
    override fun invoke(
        navArgument: NavArgumentBuilder,
    ) {
        navArgument.type = NavType.StringType
    }
}
