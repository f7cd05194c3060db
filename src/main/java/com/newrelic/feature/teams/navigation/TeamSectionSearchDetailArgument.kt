/*
 * Argument builder that types a navigation argument as a string.
 */
package com.newrelic.feature.teams.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

val TeamSectionSearchDetailArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
}
