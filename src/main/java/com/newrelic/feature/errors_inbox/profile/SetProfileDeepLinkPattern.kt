/*
 * Deep-link builder step that sets the URI pattern from DeepLinks, passing the {nav_args}
 * placeholder so navigation can fill that argument from the link.
 */
package com.newrelic.feature.errors_inbox.profile

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal object SetProfileDeepLinkPattern : (NavDeepLinkDslBuilder) -> Unit {
	override fun invoke(builder: NavDeepLinkDslBuilder) {
		builder.uriPattern = DeepLinks.zennoNoDetailProfilesLink(NavArgs)
	}
}

private const val NavArgs: String = "{nav_args}"
