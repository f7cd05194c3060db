/*
 * Callback with the Function1 shape that triggers the view model's group-by handler on every call.
 */
package com.newrelic.feature.infrastructure.ui.storage

import kotlin.jvm.functions.Function1

class ShowGroupByFunction(private val viewModel: InfraStorageViewModel) : Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        // The argument is ignored
        viewModel.onShowGroupBy()
        return Unit
    }
}
