/*
 * Builds the navigation destination content lambda, which passes the scaffold state, the back
 * handler and the five-string metric callback straight through to MetricsExplorerRoute.
 */
package com.newrelic.feature.metricsexplorer

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal fun MetricsExplorerDestinationContent(
  scaffoldState: ScaffoldState,
  onBack: () -> Unit,
  content: (String, String, String?, String?, String?) -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  MetricsExplorerRoute(scaffoldState,
      onBack, content)
}
