/*
 * Sets a deep link's URI pattern through the shared logs link builder, passing four named
 * placeholders.
 */
package com.newrelic.feature.explorer.vizdetail.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal object EntityDetailLogsDeepLink : (NavDeepLinkDslBuilder) -> Unit {
	override fun invoke(navDeepLinkDslBuilder: NavDeepLinkDslBuilder) {
		// Each braced name is a placeholder: the navigation library stores the matching URI part
		// under that key.
		navDeepLinkDslBuilder.uriPattern = DeepLinks.logsLink(
			"{logs_attrs_args}",
			"{logs_filter_args}",
			"{logs_partitions_args}",
			"{time_arg}"
		)
	}
}
