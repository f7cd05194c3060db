/*
 * Sets the deep link pattern for one entity detail destination. DeepLinks.apmDetailNestedLink gets
 * the destination name and braced placeholders named after its guid and time arguments.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import app.entitydetail.EntityDetailRoute
import com.newrelic.core.link.DeepLinks

internal class ApmNestedDeepLinkPattern(private val destination: EntityDetailRoute) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(p1: NavDeepLinkDslBuilder) { p1.uriPattern = DeepLinks.apmDetailNestedLink(destination.name, "{${destination.guidArg}}", "{${destination.timeArg}}") }
}
