package com.newrelic.feature.metricsexplorer

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object MetricsExplorerGraphArgument2 : Function1<NavArgumentBuilder, Unit> {
  /**
   * Same as MetricsExplorerGraphArgument1: the argument is typed as a plain string.
   */
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
  }
}
