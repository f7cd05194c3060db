/*
 * Hands each string it is called with to the transactions view model's selectSortKey, acting as a
 * sort-key callback.
 */
package com.newrelic.feature.apm.entitydetail.ui

internal class ApmEntityTransactionsRouteSelectSortKeyRef(
  private val viewModel: ApmEntityTransactionsViewModel
) : (String) -> Unit {
  override fun invoke(p1: String) {
    viewModel.selectSortKey(p1)
  }
}
