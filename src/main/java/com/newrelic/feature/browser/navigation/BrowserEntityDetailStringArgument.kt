/*
 * Sets a navigation argument's type to string, for use as a navArgument builder block.
 */
package com.newrelic.feature.browser.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object BrowserEntityDetailStringArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
