/*
 * Marks a navigation argument as a String, leaving nullability at the builder default of false.
 */
package com.newrelic.feature.mobile.ui.trace.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object HexTraceStringArg : Function1<NavArgumentBuilder, Unit> {

    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
