/*
 * Sets the deep-link URI pattern for the metrics explorer destination.
 */
package com.newrelic.feature.metricsexplorer

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal object MetricsExplorerDeepLink : Function1<NavDeepLinkDslBuilder, Unit> {
  override fun invoke(builder: NavDeepLinkDslBuilder) {
    // The braced placeholders fill guid_arg and time_arg from a matching link.
    builder.uriPattern = DeepLinks.metricsExplorerLink("{guid_arg}", "{time_arg}")
  }
}
