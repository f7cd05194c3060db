/*
 * Declares the time navigation argument as a plain string type when a NavArgumentBuilder is passed
 * to invoke.
 */
package com.newrelic.feature.entity.host.network

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object TimeArgumentSetup : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
