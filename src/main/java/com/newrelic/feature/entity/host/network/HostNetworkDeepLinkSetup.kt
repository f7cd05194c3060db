/*
 * Sets the deep link URI pattern for the host network screen, with guid_arg and time_arg
 * placeholders taken from the link.
 */
package com.newrelic.feature.entity.host.network

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal object HostNetworkDeepLinkSetup : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = DeepLinks.hostNetworkLink("{guid_arg}", "{time_arg}")
    }
}
