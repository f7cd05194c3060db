/*
 * Sets the deep-link URI pattern from DeepLinks.errorDetailLink with four brace placeholders,
 * which navigation matches to arguments of the same names.
 */
package com.newrelic.feature.explorer.entitydetail.errors

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal object ErrorDetailGraphDeepLink : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(p1: NavDeepLinkDslBuilder) {
        p1.uriPattern = DeepLinks.errorDetailLink("{guid_arg}", "{errorClass_arg}", "{errorMessage_arg}", "{time_arg}")
    }
}
