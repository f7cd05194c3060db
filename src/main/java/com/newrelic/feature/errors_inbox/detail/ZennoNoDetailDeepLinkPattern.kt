/*
 * Sets a navigation deep link's URI pattern from a single {nav_args} placeholder, which navigation
 * fills as an argument.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal object ZennoNoDetailDeepLinkPattern : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(deepLink: NavDeepLinkDslBuilder) {
        deepLink.uriPattern = DeepLinks.zennoNoDetailLink("{nav_args}")
    }
}
