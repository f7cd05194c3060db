/*
 * Sets the destination's deep-link URI pattern to the shared other-user link from DeepLinks.
 */
package com.newrelic.feature.accounts

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal object OtherUsersGraphDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = DeepLinks.otherUserLink
    }
}
