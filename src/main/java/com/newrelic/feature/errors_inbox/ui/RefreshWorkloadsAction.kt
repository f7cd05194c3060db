/*
 * Suspending counterpart of InitialWorkloadsLoader that emits Unit into workloadsFlowState in the
 * caller's coroutine.
 */
package com.newrelic.feature.errors_inbox.ui

class RefreshWorkloadsAction(private val viewModel: ZennoNoViewModel) {
	suspend operator fun invoke() {
		viewModel.workloadsFlowState.emit(Unit)
	}
}
