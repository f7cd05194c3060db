/*
 * Function object used as a deep-link builder block that copies the spec's URI pattern onto the
 * builder.
 */
package com.quararo.keytransaction.navigation

import destinations.DeepLinkSpec
import androidx.navigation.NavDeepLinkDslBuilder

internal class DeepLinkPattern(private val deepLink: DeepLinkSpec) :
    (NavDeepLinkDslBuilder) -> Unit {
        override fun invoke(deepLinkBuilder: NavDeepLinkDslBuilder) {
            deepLinkBuilder.uriPattern = deepLink.uriPattern
        }
    }
