/*
 * Shared argument builder block that sets a navigation argument's type to string and leaves
 * nullability at its default.
 */
package com.quararo.keytransaction.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object StringArgumentType: (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
    }
}
