/*
 * Callback that asks the view model to add a filter row, then sets the shared saved-filters flag
 * to false.
 */
package com.newrelic.feature.filter

import androidx.compose.runtime.MutableState

internal class AddFilterRowAndHide(
    private val showSavedFilters: MutableState<Boolean>,
    private val viewModel: ReorderableFilterViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.addFilterRow()
        showSavedFilters.value = false
    }
}
