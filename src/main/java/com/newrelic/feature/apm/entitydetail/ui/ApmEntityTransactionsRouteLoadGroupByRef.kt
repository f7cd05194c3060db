/*
 * Turns the transactions view model's loadGroupByData into a no-argument callback that runs once
 * per invocation.
 */
package com.newrelic.feature.apm.entitydetail.ui

internal class ApmEntityTransactionsRouteLoadGroupByRef(
  private val viewModel: ApmEntityTransactionsViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.loadGroupByData()
  }
}
