/*
 * Configures a string navigation argument whose value falls back to "generic" when the route
 * leaves it out.
 */
package com.newrelic.feature.explorer.vizdetail.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object GenericVizDetailArgGeneric : (NavArgumentBuilder) -> Unit {
	override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
		navArgumentBuilder.apply {
			type = NavType.StringType
			// Having a default makes the argument optional.
			defaultValue = "generic"
		}
	}
}
