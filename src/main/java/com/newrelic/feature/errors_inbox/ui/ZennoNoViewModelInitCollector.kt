/*
 * Handles the deep link first, then emits the entities refresh signal and then the workloads one,
 * each suspending in turn.
 */
package com.newrelic.feature.errors_inbox.ui

class ZennoNoViewModelInitCollector(
	private val viewModel: ZennoNoViewModel,
) {

	suspend operator fun invoke() {
		viewModel.handleDeepLink()
		viewModel.entitiesFlowState.emit(Unit)
		viewModel.workloadsFlowState.emit(Unit)
	}

}
