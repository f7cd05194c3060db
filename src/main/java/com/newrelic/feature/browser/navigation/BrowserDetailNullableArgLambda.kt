/*
 * Declares a navigation argument as a string that may be null, so it may be absent.
 */
package com.newrelic.feature.browser.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object BrowserDetailNullableArgLambda : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.nullable = true
    }
}
