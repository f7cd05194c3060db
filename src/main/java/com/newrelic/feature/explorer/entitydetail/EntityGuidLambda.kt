/*
 * A callable helper that resolves a view model's entity guid from its saved state handle.
 */
package com.newrelic.feature.explorer.entitydetail

import androidx.lifecycle.SavedStateHandle

class EntityGuidLambda (private val viewModel: EntityDetailViewModel,
                        private val savedStateHandle: SavedStateHandle) {
    operator fun invoke() = viewModel.resolveEntityGuid(savedStateHandle)
}
