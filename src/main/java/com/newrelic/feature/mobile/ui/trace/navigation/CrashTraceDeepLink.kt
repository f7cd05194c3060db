/*
 * Sets the deep link URI pattern for the mobile crash detail screen, with placeholders for the
 * guid, trace id and filters arguments.
 */
package com.newrelic.feature.mobile.ui.trace.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal object CrashTraceDeepLink : Function1<NavDeepLinkDslBuilder, Unit> {

    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = DeepLinks.mobileDetailNestedTraceLink(
            "explorer/mobile_crash_detail",
            "{guid_arg}",
            "{trace_id_arg}",
            "{filters_arg}"
        )
    }
}
