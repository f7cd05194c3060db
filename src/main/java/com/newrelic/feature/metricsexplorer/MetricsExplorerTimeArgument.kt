package com.newrelic.feature.metricsexplorer

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object MetricsExplorerTimeArgument : Function1<NavArgumentBuilder, Unit> {
  /**
   * Same as MetricsExplorerGuidArgument: the argument is typed as a plain string.
   */
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
  }
}
