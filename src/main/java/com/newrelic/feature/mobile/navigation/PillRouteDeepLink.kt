/*
 * Registers a deep link for a pill route by copying the route's link into the URI pattern.
 */
package com.newrelic.feature.mobile.navigation

import app.routes.PillRoute
import androidx.navigation.NavDeepLinkDslBuilder

internal class PillRouteDeepLink(private val destination: PillRoute) : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(builder: NavDeepLinkDslBuilder) { builder.apply { uriPattern = destination.link } }
}
