/*
 * Sets an argument's type to String in the same way as ApmPillDetailStringArgLambda, without
 * changing nullable.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object ApmPillDetailStringArgLambda2 : (NavArgumentBuilder) -> Unit {
    override operator fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
