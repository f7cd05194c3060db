/*
 * Turns a pair of tab state and error detail into the screen's UI state, copying the title, error
 * group guid and entity guid from the view model. A detail with neither an exception nor
 * occurrence summaries becomes a no-data error state. Any other detail is shown as loaded with the
 * pair's tab.
 */
package com.newrelic.feature.errors_inbox.detail

import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.domain.entity.ui.model.zennono.ZennoNoErrorDetail
import com.newrelic.feature.errors_inbox.detail.ErrorInboxDetailViewModel.TabState

internal class ErrorInboxDetailViewModelUiStateMapper(
    private val viewModel: ErrorInboxDetailViewModel,
) : suspend (Pair<TabState, ZennoNoErrorDetail>) -> ErrorInboxDetailUiState {
  override suspend fun invoke(pair: Pair<TabState, ZennoNoErrorDetail>): ErrorInboxDetailUiState {
    val errorGroup = pair.second
    val exception = errorGroup.exception
    val title = viewModel.title
    val groupId = viewModel.errorGroupGuid
    val entityId = viewModel.entityGuid
    // The no-data branch needs both to be null, so a detail with only summaries still counts as
    // loaded. In that branch, retry does nothing and the search filter fills the error message.
    return if (exception == null && errorGroup.errorDetailOccurrenceSummaries == null) {
      NoDataState(title, groupId, errorGroup.groupSource, retry = ErrorInboxDetailViewModelNoOpRetry, state =
          LoadingScreenState.ERROR, errorMessage = viewModel.searchFilter, guid = entityId)
    } else {
      DataLoadedState(title, groupId, errorGroup.groupSource, errorGroup, tabState = pair.first, guid = entityId)
    }
  }
}
