/*
 * Makes the navigation argument NavType.StringType, so its route or deep-link value stays a
 * string.
 */
package com.newrelic.feature.entity.host.process

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object HostProcessTimeArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
