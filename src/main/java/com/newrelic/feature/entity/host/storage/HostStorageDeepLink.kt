/*
 * Registers a deep link whose URI pattern carries guid_arg and time_arg placeholders, which
 * navigation fills from the matched link.
 */
package com.newrelic.feature.entity.host.storage

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

object HostStorageDeepLink : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(p1: NavDeepLinkDslBuilder) {
        p1.apply {
            uriPattern = DeepLinks.hostStorageLink("{guid_arg}", "{time_arg}")
        }
    }

}
