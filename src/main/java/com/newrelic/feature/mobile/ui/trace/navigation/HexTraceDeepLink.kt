/*
 * Sets the deep link URI pattern for the mobile hex trace detail screen, using the placeholders
 * {guid_arg}, {trace__id_arg} and {filters_arg} as written.
 */
package com.newrelic.feature.mobile.ui.trace.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal object HexTraceDeepLink : Function1<NavDeepLinkDslBuilder, Unit> {

    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = DeepLinks.mobileDetailNestedTraceLink(
            "explorer/mobile_hex_trace_detail",
            "{guid_arg}",
            "{trace__id_arg}",
            "{filters_arg}"
        )
    }
}
