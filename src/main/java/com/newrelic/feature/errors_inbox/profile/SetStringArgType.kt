/*
 * Marks a navigation argument as String-typed, so its value is kept as text.
 */
package com.newrelic.feature.errors_inbox.profile

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object SetStringArgType : (NavArgumentBuilder) -> Unit {
	override fun invoke(builder: NavArgumentBuilder) {
		builder.type = NavType.StringType
	}
}
