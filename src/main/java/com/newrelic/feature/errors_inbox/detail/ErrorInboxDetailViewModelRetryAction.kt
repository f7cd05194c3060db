/*
 * Retry callback that launches a coroutine in the view model's scope, where RetryEmit pushes Unit
 * into uiStateFlow.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ErrorInboxDetailViewModelRetryAction(
    private val viewModel: ErrorInboxDetailViewModel,
) : Function0<Unit> {
  override fun invoke(): Unit {
    viewModel.viewModelScope.launch(block = ErrorInboxDetailViewModelRetryEmit(viewModel))
  }
}
