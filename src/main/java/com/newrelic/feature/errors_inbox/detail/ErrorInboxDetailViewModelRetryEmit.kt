/*
 * Coroutine body that emits Unit into the view model's uiStateFlow. Its CoroutineScope argument
 * goes unused.
 */
package com.newrelic.feature.errors_inbox.detail

import kotlinx.coroutines.CoroutineScope

internal class ErrorInboxDetailViewModelRetryEmit(
    private val viewModel: ErrorInboxDetailViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope): Unit {
    viewModel.uiStateFlow.emit(Unit)
  }
}
