/*
 * Composable that reads tertiaryContainer from the current MaterialTheme and creates a remembered
 * ScrollState, then passes both to ListHeaderWithSummaryMetricLabels with a fixed header name and
 * five labels of uneven length. The scroll state is created with rememberScrollState inside this
 * composable, so the same scroll position survives its recompositions.
 */
package com.newrelic.core.ui.list

import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal val ListComponentsLambda8: @Composable () -> Unit = {
  val background = MaterialTheme.colorScheme.tertiaryContainer
  val scrollState = rememberScrollState()
  ListHeaderWithSummaryMetricLabels(
    scrollState = scrollState,
    background = background,
    entityName = "Preview Header",
    metricLabels = arrayOf(
      "Longer Label 1",
      "Longer than label 1 Label 2",
      "Label 3",
      "Label 4",
      "Label 5"
    ).asList()
  )
}
