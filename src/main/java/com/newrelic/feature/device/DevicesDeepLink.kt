/*
 * A reusable deep link setup: a function object that sets the builder's pattern to the devices
 * link.
 */
package com.newrelic.feature.device

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal object DevicesDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.apply {
            uriPattern = DeepLinks.devicesLink
        }
    }
}
