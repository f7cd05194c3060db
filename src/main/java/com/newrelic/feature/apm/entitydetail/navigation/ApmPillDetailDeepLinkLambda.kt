/*
 * Deep-link builder block that sets the link's URI pattern to the deepLink of the PillDetailRoute
 * it was built with.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import app.entitydetail.PillDetailRoute

class ApmPillDetailDeepLinkLambda(
    private val route: PillDetailRoute,
) : (NavDeepLinkDslBuilder) -> Unit {
    override operator fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = route.deepLink
    }
}
