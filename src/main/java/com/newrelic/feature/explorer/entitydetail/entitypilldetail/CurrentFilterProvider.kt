/*
 * Each invocation returns whatever the view model's readEntityGuid reads from the saved state
 * handle.
 */
package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import androidx.lifecycle.SavedStateHandle

class CurrentFilterProvider(private val viewModel: PillDetailViewModel, private val savedStateHandle: SavedStateHandle) {
    operator fun invoke() = viewModel.readEntityGuid(savedStateHandle)
}
