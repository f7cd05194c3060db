/*
 * Returns the index argument unchanged and ignores the UI state passed alongside it.
 */
package com.newrelic.feature.errors_inbox.detail

internal class ErrorInboxDetailViewModelTakeTabIndex : suspend (ErrorInboxDetailUiState, Int) -> Int {
  override suspend fun invoke(state: ErrorInboxDetailUiState, index: Int): Int = index
}
