/*
 * When invoked, emits Unit into the view model's uiStateFlow. The collector passed in is never
 * used.
 */
package com.newrelic.feature.errors_inbox.detail

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorInboxDetailViewModelRefreshOnStart(
    private val viewModel: ErrorInboxDetailViewModel,
) : suspend (FlowCollector<*>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<*>): Unit {
    viewModel.uiStateFlow.emit(Unit)
  }
}
