package com.newrelic.feature.explorer.entitydetail.errors

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Typed as a string, matching text captured from the deep-link placeholders.
 */
internal object ErrorsGraphArgument1 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.StringType
    }
}
