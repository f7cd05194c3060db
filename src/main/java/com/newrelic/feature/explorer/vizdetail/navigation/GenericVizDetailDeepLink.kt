/*
 * Sets the generic visualization detail deep link's URI pattern through the shared link builder.
 */
package com.newrelic.feature.explorer.vizdetail.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal object GenericVizDetailDeepLink : (NavDeepLinkDslBuilder) -> Unit {
	override fun invoke(navDeepLinkDslBuilder: NavDeepLinkDslBuilder) {
		// The six placeholders follow the builder's parameter order. filter_arg is the key that
		// GenericVizDetailContent reads later.
		navDeepLinkDslBuilder.uriPattern = DeepLinks.genericVizDetailLink(
			"{guid_arg}",
			"{widgetId_arg}",
			"{time_arg}",
			"{type_arg}",
			"{config_arg}",
			"{filter_arg}"
		)
	}
}
