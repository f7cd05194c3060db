/*
 * Sets a navigation deep link's URI pattern from the shared mobile detail link builder.
 */
package com.newrelic.feature.mobile.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

object DeepLink: (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(deepLink: NavDeepLinkDslBuilder) {
        // Braced names are Navigation placeholders that are filled from the matched URI.
        deepLink.uriPattern =
            DeepLinks.mobileDetailLink("{guid_arg}", "{time_arg}")
    }

}
