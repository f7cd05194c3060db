/*
 * Declares the generic entity teams time argument as a string navigation argument.
 */
package com.newrelic.feature.explorer.entitydetail.genericentityteams

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal val GenericEntityTeamsTimeArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
}
