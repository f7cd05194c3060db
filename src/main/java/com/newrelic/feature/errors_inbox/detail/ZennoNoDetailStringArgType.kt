/*
 * Sets a navigation argument's type to string, for use in an argument builder block.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ZennoNoDetailStringArgType : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
    }
}
