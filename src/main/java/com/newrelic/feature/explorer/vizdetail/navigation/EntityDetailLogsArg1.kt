/*
 * Sets a navigation argument's type to string, leaving its default and nullability unchanged.
 */
package com.newrelic.feature.explorer.vizdetail.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object EntityDetailLogsArg1 : (NavArgumentBuilder) -> Unit {
	override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
		// Without a default, the route must supply this value.
		navArgumentBuilder.type = NavType.StringType
	}
}
