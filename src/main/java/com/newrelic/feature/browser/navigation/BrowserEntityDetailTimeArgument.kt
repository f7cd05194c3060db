/*
 * Types a navigation argument as a string when applied as the block of navArgument.
 */
package com.newrelic.feature.browser.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object BrowserEntityDetailTimeArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
