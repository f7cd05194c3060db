/*
 * Forwards each tab index it receives to the transactions view model's selectTab.
 */
package com.newrelic.feature.apm.entitydetail.ui

internal class ApmEntityTransactionsRouteSelectTabRef(
  private val viewModel: ApmEntityTransactionsViewModel
) : (Int) -> Unit {
  override fun invoke(p1: Int) {
    viewModel.selectTab(p1)
  }
}
