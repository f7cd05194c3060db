/*
 * Configures a navigation argument as an optional string: its type is String and null is allowed.
 */
package com.newrelic.feature.mobile.ui.trace.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object HexTraceNullableArg : Function1<NavArgumentBuilder, Unit> {

    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.nullable = true
    }
}
