package com.newrelic.feature.explorer.entitydetail

import androidx.lifecycle.viewModelScope

/**
 * Loads the entity, its charts and its teams for an entity detail screen, and puts the result
 * into the view model's state.
 */
class LoadDataUseCase(private val viewModel: EntityDetailViewModel) {
    suspend fun getData() = viewModel.fetchEntityData(viewModel.viewModelScope)
}
