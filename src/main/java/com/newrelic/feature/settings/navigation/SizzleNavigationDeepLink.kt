/*
 * Fills in a deep-link builder so the sizzle destination matches DeepLinks' sizzle URI pattern.
 */
package com.newrelic.feature.settings.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal object SizzleNavigationDeepLink {
    operator fun invoke(it: NavDeepLinkDslBuilder) {
        it.uriPattern = DeepLinks.sizzleLink
    }
}
