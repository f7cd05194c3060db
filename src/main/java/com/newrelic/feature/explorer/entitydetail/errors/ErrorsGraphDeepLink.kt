/*
 * Sets the deep-link URI pattern from DeepLinks.errorsLink with three brace placeholders, which
 * navigation binds to the guid, title and time arguments.
 */
package com.newrelic.feature.explorer.entitydetail.errors

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal object ErrorsGraphDeepLink : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(p1: NavDeepLinkDslBuilder) {
        p1.uriPattern = DeepLinks.errorsLink("{guid_arg}", "{title_arg}", "{time_arg}")
    }
}
