/*
 * Adapts each Result from an upstream flow into a ZennoNo and forwards it, one emission per input,
 * to the wrapped downstream collector.
 */
package com.newrelic.feature.errors_inbox.ui

import com.newrelic.core.ext.inline.Result
import kotlinx.coroutines.flow.FlowCollector
import app.errors.model.ZennoNo
import app.errors.model.ZennoNoItem

class EntitiesFlowMapEmit(
	private val downstream: FlowCollector<ZennoNo>,
) : FlowCollector<Result> {

	override suspend fun emit(value: Result) {
		// Success keeps its data as the item list with a null message, while Loading and any other
		// result give an empty list tagged "loading" or "error", the text that EntityUiStateMapper
		// tests.
		downstream.emit(
			when (value) {
				is Result.Success<*> -> ZennoNo(value.data as List<ZennoNoItem>, null)
				is Result.Loading -> ZennoNo(emptyList(), "loading")
				else -> ZennoNo(emptyList(), "error")
			}
		)
	}

}
