/*
 * Types the time_arg navigation argument as a string for the cluster detail route.
 */
package com.newrelic.feature.kubernetes.clusterdetail

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object TimeArgBuilder : (NavArgumentBuilder) -> Unit {
    override fun invoke(
        navArgument: NavArgumentBuilder,
    ) {
        navArgument.type = NavType.StringType
    }
}
