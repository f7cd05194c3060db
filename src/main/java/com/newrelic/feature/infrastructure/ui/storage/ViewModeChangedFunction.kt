/*
 * Forwards a new view mode, given as any Number, to the view model as an Int.
 */
package com.newrelic.feature.infrastructure.ui.storage

import kotlin.jvm.functions.Function1

class ViewModeChangedFunction(private val viewModel: InfraStorageViewModel) : Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        // toInt truncates fractions, so 2.7 becomes 2.
        viewModel.onViewModeChanged((it as Number).toInt())
        return Unit
    }
}
