/*
 * Sets the logs deep link URI pattern from DeepLinks.logsLink, with braced placeholders for the
 * attributes, filter, partitions and time arguments.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal object LogsDeepLinkPattern : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(p1: NavDeepLinkDslBuilder) { p1.uriPattern = DeepLinks.logsLink("{logs_attrs_args}", "{logs_filter_args}", "{logs_partitions_args}", "{time_arg}") }
}
