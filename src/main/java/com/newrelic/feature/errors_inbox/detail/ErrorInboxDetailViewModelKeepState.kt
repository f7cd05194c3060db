/*
 * Returns the given UI state unchanged and ignores the Unit refresh argument.
 */
package com.newrelic.feature.errors_inbox.detail

internal class ErrorInboxDetailViewModelKeepState :
    suspend (ErrorInboxDetailUiState, Unit) -> ErrorInboxDetailUiState {
  override suspend fun invoke(state: ErrorInboxDetailUiState, refresh: Unit): ErrorInboxDetailUiState = state
}
