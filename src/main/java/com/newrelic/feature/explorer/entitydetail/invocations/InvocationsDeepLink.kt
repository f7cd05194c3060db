/*
 * Builds the navigation deep link for the invocations list from the shared link template.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks
import kotlin.jvm.internal.Lambda

internal object InvocationsDeepLink : Lambda<Unit>(1), Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        // The placeholders are guid, title and time, and they must match the names of the
        // destination's declared arguments.
        builder.uriPattern =
            DeepLinks.invocationsLink.invoke(
                "{guid_arg}", "{title_arg}", "{time_arg}"
            )
    }

}
