/*
 * Adapts each typed Result list from an upstream flow into a ZennoNo and forwards it, one emission
 * per input, to the wrapped downstream collector.
 */
package com.newrelic.feature.errors_inbox.ui

import com.newrelic.core.ext.inline.Result
import kotlinx.coroutines.flow.FlowCollector
import app.errors.model.ZennoNo
import app.errors.model.ZennoNoItem

class WorkloadsFlowMapEmit(
	private val downstream: FlowCollector<ZennoNo>,
) : FlowCollector<Result<List<ZennoNoItem>>> {

	override suspend fun emit(value: Result<List<ZennoNoItem>>) {
		// Data keeps its list with a null message, while Loading and any other result give an
		// empty list tagged "loading" or "error", the text that WorkloadsUiStateMapper tests.
		downstream.emit(
			when (value) {
				is Result.Data -> ZennoNo(value.data, null)
				is Result.Loading -> ZennoNo(emptyList(), "loading")
				else -> ZennoNo(emptyList(), "error")
			}
		)
	}

}
