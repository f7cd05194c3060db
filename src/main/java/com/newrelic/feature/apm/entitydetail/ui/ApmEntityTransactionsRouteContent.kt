/*
 * Captures the transactions screen's scaffold state, modifier, callbacks, two content values, a
 * state value and the view model. When invoked as a composable, it renders
 * ApmEntityTransactionsRoute with them in constructor order. pillContent and tabContent share the
 * type l, so the compiler would not catch a swap of their order.
 */
package com.newrelic.feature.apm.entitydetail.ui

import Z9.l
import Z9.o_2
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.domain.entity.ui.provider.GroupBy

internal class ApmEntityTransactionsRouteContent(
  private val scaffoldState: ScaffoldState,
  private val modifier: Modifier.Companion,
  private val onBack: () -> Unit,
  private val onGroupChange: (GroupBy?) -> Unit,
  private val pillContent: l,
  private val tabContent: l,
  private val pillState: o_2,
  private val viewModel: ApmEntityTransactionsViewModel
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    ApmEntityTransactionsRoute(scaffoldState,
        modifier,
        onBack,
        onGroupChange,
        pillContent,
        tabContent,
        pillState,
        viewModel)
  }
}
