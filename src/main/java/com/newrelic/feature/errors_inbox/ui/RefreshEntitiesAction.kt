/*
 * Suspending counterpart of InitialEntitiesLoader that emits Unit into entitiesFlowState in the
 * caller's coroutine.
 */
package com.newrelic.feature.errors_inbox.ui

class RefreshEntitiesAction(private val viewModel: ZennoNoViewModel) {
	suspend operator fun invoke() {
		viewModel.entitiesFlowState.emit(Unit)
	}
}
