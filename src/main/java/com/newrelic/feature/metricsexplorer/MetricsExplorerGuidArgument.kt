/*
 * Configures a navigation argument builder so that the argument is typed as a plain string.
 */
package com.newrelic.feature.metricsexplorer

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object MetricsExplorerGuidArgument : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
  }
}
