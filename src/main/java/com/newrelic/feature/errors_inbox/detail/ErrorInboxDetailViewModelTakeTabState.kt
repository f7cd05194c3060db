/*
 * Returns the tab state argument unchanged and ignores the integer index passed before it.
 */
package com.newrelic.feature.errors_inbox.detail

import com.newrelic.feature.errors_inbox.detail.ErrorInboxDetailViewModel.TabState

internal class ErrorInboxDetailViewModelTakeTabState : suspend (Int, TabState) -> TabState {
  override suspend fun invoke(index: Int, tabState: TabState): TabState = tabState
}
