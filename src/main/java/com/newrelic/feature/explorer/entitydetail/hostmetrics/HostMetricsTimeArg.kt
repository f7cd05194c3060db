/*
 * Navigation argument setup typing the time argument as a string.
 */
package com.newrelic.feature.explorer.entitydetail.hostmetrics

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

val HostMetricsTimeArg: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
}
