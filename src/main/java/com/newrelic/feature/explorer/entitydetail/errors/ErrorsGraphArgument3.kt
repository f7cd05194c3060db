package com.newrelic.feature.explorer.entitydetail.errors

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * The third string argument, one for each of the three deep-link placeholders.
 */
internal object ErrorsGraphArgument3 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.StringType
    }
}
