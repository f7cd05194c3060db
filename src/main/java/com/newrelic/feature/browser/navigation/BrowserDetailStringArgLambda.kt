/*
 * Declares a navigation argument as a string, leaving nullability unset, unlike the nullable
 * argument builder.
 */
package com.newrelic.feature.browser.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object BrowserDetailStringArgLambda : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
