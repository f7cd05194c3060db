/*
 * Declares a navigation argument as a String type, applied through its function-call operator.
 */
package com.newrelic.feature.mobile.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object  GuidArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(argNavType: NavArgumentBuilder) {
        argNavType.type = NavType.StringType
    }
}
