/*
 * Host metrics deep-link pattern whose {guid_arg} and {time_arg} placeholders navigation binds to
 * arguments.
 */
package com.newrelic.feature.explorer.entitydetail.hostmetrics

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

val HostMetricsDeepLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = DeepLinks.hostMetricsLink(
        "{guid_arg}",
        "{time_arg}"
    )
}
