/*
 * Configures a navigation argument as a string type; nullability and default value are left unset
 * here.
 */
package com.newrelic.feature.explorer.entitydetail.errors

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ErrorDetailGraphArgument3 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.StringType
    }
}
