package com.newrelic.feature.explorer.entitydetail.errors

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Also a string argument, so the value needs no numeric conversion.
 */
internal object ErrorsGraphArgument2 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.StringType
    }
}
