/*
 * Supplies the browser entity detail deep link pattern, with guid_arg and time_arg placeholders,
 * to a navDeepLink builder.
 */
package com.newrelic.feature.browser.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal object BrowserEntityDetailDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = DeepLinks.browserDetailLink("{guid_arg}", "{time_arg}")
    }
}
