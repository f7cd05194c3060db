/*
 * Navigation argument setup typing the host guid argument as a string.
 */
package com.newrelic.feature.explorer.entitydetail.hostmetrics

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

val HostMetricsGuidArg: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
}
