/*
 * Configures a string navigation argument that takes an empty-string default when the route does
 * not provide it.
 */
package com.newrelic.feature.explorer.vizdetail.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object GenericVizDetailArgEmpty : (NavArgumentBuilder) -> Unit {
	override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
		navArgumentBuilder.apply {
			type = NavType.StringType
			// Having a default makes the argument optional.
			defaultValue = ""
		}
	}
}
