/*
 * Forwards each Int it receives to the pill detail view model's selectTab, so the view model can
 * serve as an (Int) -> Unit callback.
 */
package com.newrelic.feature.apm.entitydetail.ui

internal class ApmEntityTransactionsPillDetailRouteSelectTabRef(
  private val viewModel: ApmEntityTransactionsPillDetailViewModel
) : (Int) -> Unit {
  override fun invoke(p1: Int) {
    viewModel.selectTab(p1)
  }
}
