/*
 * Sets the host system deep link pattern, with {guid_arg} and {time_arg} placeholders that
 * navigation fills as arguments of those names.
 */
package com.newrelic.feature.entity.host.system

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

object HostSystemGraphDeepLink : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = DeepLinks.hostSystemLink("{guid_arg}", "{time_arg}")
    }
}
