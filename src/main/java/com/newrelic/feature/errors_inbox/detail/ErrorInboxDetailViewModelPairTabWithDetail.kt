/*
 * Bundles the current tab state with a loaded error detail into a Pair, tab first. The UI state
 * mapper reads them in that order through first and second.
 */
package com.newrelic.feature.errors_inbox.detail

import com.newrelic.domain.entity.ui.model.zennono.ZennoNoErrorDetail
import com.newrelic.feature.errors_inbox.detail.ErrorInboxDetailViewModel.TabState

internal class ErrorInboxDetailViewModelPairTabWithDetail :
    suspend (TabState, ZennoNoErrorDetail) -> Pair<TabState, ZennoNoErrorDetail> {
  override suspend fun invoke(tabState: TabState, zennoNoErrorDetail: ZennoNoErrorDetail):
      Pair<TabState, ZennoNoErrorDetail> = Pair(tabState, zennoNoErrorDetail)
}
