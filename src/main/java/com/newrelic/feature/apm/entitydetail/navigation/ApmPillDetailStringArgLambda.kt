/*
 * Navigation argument builder block that sets the argument's type to String and leaves nullable at
 * its default.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object ApmPillDetailStringArgLambda : (NavArgumentBuilder) -> Unit {
    override operator fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
