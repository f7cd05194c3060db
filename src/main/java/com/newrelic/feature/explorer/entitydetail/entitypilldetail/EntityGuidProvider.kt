/*
 * Each invocation returns the view model's readGuidArg result for the saved state handle given at
 * construction.
 */
package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import androidx.lifecycle.SavedStateHandle

class EntityGuidProvider(private val viewModel: PillDetailViewModel, private val savedStateHandle: SavedStateHandle) {
    operator fun invoke() = viewModel.readGuidArg(savedStateHandle)
}
