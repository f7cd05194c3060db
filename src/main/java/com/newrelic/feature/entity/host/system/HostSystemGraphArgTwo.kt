/*
 * Configures an optional string navigation argument whose value is null when absent.
 */
package com.newrelic.feature.entity.host.system

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object HostSystemGraphArgTwo : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.nullable = true
        // With a null default, a route or deep link that omits this argument still matches.
        builder.defaultValue = null
    }
}
