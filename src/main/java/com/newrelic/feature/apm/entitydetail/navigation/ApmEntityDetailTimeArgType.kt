package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Declares the time navigation argument as a string. */
object ApmEntityDetailTimeArgType :
    (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        // Declared as a string, so no numeric conversion happens during navigation.
        navArgument.type = NavType.StringType
    }

}
