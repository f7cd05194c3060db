/*
 * Wraps a fixed set of screen arguments as a composable no-argument function, so that each call
 * renders ApmEntityTransactionsPillDetailRoute with the same values. It keeps no state beyond what
 * the constructor captured.
 */
package com.newrelic.feature.apm.entitydetail.ui

import Z9.l
import Z9.o_2
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ApmEntityTransactionsPillDetailRouteContent(
  private val scaffoldState: ScaffoldState,
  private val modifier: Modifier.Companion,
  private val onBack: () -> Unit,
  private val onFilterChange: (Int) -> Unit,
  private val content: l,
  private val uiState: o_2,
  private val viewModel: ApmEntityTransactionsPillDetailViewModel
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    ApmEntityTransactionsPillDetailRoute(scaffoldState,
        modifier,
        onBack,
        onFilterChange,
        content,
        uiState,
        viewModel)
  }
}
