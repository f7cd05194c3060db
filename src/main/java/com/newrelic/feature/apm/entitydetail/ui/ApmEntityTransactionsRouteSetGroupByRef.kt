/*
 * Passes a group-by choice, null included, straight to the transactions view model's setGroupBy on
 * every invocation.
 */
package com.newrelic.feature.apm.entitydetail.ui

import com.newrelic.domain.entity.ui.provider.GroupBy

internal class ApmEntityTransactionsRouteSetGroupByRef(
  private val viewModel: ApmEntityTransactionsViewModel
) : (GroupBy?) -> Unit {
  override fun invoke(p1: GroupBy?) {
    viewModel.setGroupBy(p1)
  }
}
