package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

/** Builds the deep link pattern with placeholders for the guid and time arguments. */
object ApmEntityDetailDeepLink : (NavDeepLinkDslBuilder) -> Unit {

    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        // Placeholder names must match the argument names so Navigation fills them from links.
        navDeepLink.uriPattern =
            DeepLinks.apmDetailLink("{guid_arg}", "{time_arg}")
    }
}
