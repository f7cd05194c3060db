package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Declares the entity guid navigation argument as a string. */
object ApmEntityDetailIdArgType :
    (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        // Declared as a string, so the guid is passed through without numeric parsing.
        navArgument.type = NavType.StringType
    }

}
