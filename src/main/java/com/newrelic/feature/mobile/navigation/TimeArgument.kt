/*
 * Declares a navigation argument as a String type when invoked on its argument builder.
 */
package com.newrelic.feature.mobile.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object  TimeArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(argNavType: NavArgumentBuilder) {
        argNavType.type = NavType.StringType
    }
}
