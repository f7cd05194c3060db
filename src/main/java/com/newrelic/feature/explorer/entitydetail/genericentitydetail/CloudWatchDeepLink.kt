/*
 * Sets the navigation deep-link URI pattern from the shared CloudWatch link builder, with
 * placeholders whose names become the screen's navigation arguments.
 */
package com.newrelic.feature.explorer.entitydetail.genericentitydetail

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal object CloudWatchDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern =
            DeepLinks.cloudWatchLink(
                "{guid_arg}",
                "{title_arg}",
                "{time_arg}"
            )
    }
}
