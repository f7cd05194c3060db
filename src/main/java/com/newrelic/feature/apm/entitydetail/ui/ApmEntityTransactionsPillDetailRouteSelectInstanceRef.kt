/*
 * Adapts the pill detail view model to a (String) -> Unit callback by passing each string to
 * selectInstance.
 */
package com.newrelic.feature.apm.entitydetail.ui

internal class ApmEntityTransactionsPillDetailRouteSelectInstanceRef(
  private val viewModel: ApmEntityTransactionsPillDetailViewModel
) : (String) -> Unit {
  override fun invoke(p1: String) {
    viewModel.selectInstance(p1)
  }
}
