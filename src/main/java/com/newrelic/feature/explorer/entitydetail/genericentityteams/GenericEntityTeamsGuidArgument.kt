/*
 * Declares the generic entity teams guid argument as a string navigation argument.
 */
package com.newrelic.feature.explorer.entitydetail.genericentityteams

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal val GenericEntityTeamsGuidArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
}
