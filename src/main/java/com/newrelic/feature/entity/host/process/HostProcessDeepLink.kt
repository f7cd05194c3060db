/*
 * Sets the deep-link URI pattern to the host process link, with {guid_arg} and {time_arg}
 * placeholders filled from matching URIs.
 */
package com.newrelic.feature.entity.host.process

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal object HostProcessDeepLink : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = DeepLinks.hostProcessLink("{guid_arg}", "{time_arg}")
    }
}
