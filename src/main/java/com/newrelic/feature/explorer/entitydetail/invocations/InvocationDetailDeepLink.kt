/*
 * Builds the navigation deep link for invocation detail from the shared link template.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks
import kotlin.jvm.internal.Lambda

internal object InvocationDetailDeepLink : Lambda<Unit>(1), Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        // The braced names are placeholders that navigation fills from the matching route
        // arguments, so they must match the declared argument names.
        builder.uriPattern =
            DeepLinks.invocationDetailLink.invoke(
                "{guid_arg}", "{requestId_arg}", "{time_arg}"
            )
    }

}
