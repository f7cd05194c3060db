/*
 * Configures a navigation argument as a String type that also accepts null, so it may be omitted.
 */
package com.newrelic.feature.mobile.ui.trace.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object HexTraceNullableArg2 : Function1<NavArgumentBuilder, Unit> {

    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.nullable = true
    }
}
