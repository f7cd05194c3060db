/*
 * Sets a navigation deep link's URI pattern from the route name and the route's guid and time
 * argument names.
 */
package com.newrelic.feature.browser.navigation

import browser.entitydetail.routes.DetailRoute
import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal class BrowserDetailDeepLinkLambda(
    private val route: DetailRoute
) : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        // Wrapping each argument name in braces makes it a placeholder filled from the matching
        // URI segment.
        builder.uriPattern = DeepLinks.browserDetailNestedLink(
            route.name,
            "{${route.guidArgName}}",
            "{${route.timeArgName}}"
        )
    }
}
