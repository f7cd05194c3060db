/*
 * Sets the view model's tab state to the TabState entry at the given index. The index must lie
 * within the entries, or the array access throws.
 */
package com.newrelic.feature.errors_inbox.detail

import kotlinx.coroutines.CoroutineScope

internal class ErrorInboxDetailViewModelSwitchTab(
    private val viewModel: ErrorInboxDetailViewModel,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope): Unit {
    viewModel.tabStateFlow.value = ErrorInboxDetailViewModel.TabState.entries.toTypedArray()[index]
  }
}
