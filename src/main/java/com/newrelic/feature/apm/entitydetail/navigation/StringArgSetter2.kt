/*
 * Argument builder block that sets only the string type and leaves nullability at its default.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object StringArgSetter2 : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) { p1.type = NavType.StringType }
}
