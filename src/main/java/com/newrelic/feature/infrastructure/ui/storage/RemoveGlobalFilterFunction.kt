/*
 * Turns a filter-removal callback into a coroutine launched in the given scope, so the global
 * filter is removed after invoke returns.
 */
package com.newrelic.feature.infrastructure.ui.storage

import com.newrelic.core.nrql.domain.NrqlFilter

import kotlin.jvm.functions.Function1

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RemoveGlobalFilterFunction(private val scope: CoroutineScope, private val viewModel: InfraStorageViewModel) : Function1<Any, Any> {
    override fun invoke(filter: Any): Any {
        val action = RemoveGlobalFilterAction(viewModel, filter as NrqlFilter)
        // Returns the launched Job, which lets callers cancel it or wait for it.
        return scope.launch { action.invokeSuspend() }
    }
}
