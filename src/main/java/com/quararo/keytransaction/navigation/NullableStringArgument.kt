/*
 * Shared argument builder block that declares a navigation argument as a string that may be null.
 */
package com.quararo.keytransaction.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object NullableStringArgument: (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
        argument.nullable = true
    }
}
