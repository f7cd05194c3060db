/*
 * Argument builder block that declares a navigation argument as a string which accepts null.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object NullableStringArgSetter : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) { p1.type = NavType.StringType
        p1.nullable = true }
}
