/*
 * Turns a favorite selection on an entity into a coroutine launched in the view model's scope, so
 * the caller returns at once.
 */
package com.newrelic.feature.teams.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import entity.EntityItem

internal class FavoritedSelectedFunction(private val viewModel: TeamDetailAndEntitiesViewModel) : (EntityItem) -> Unit {
    override fun invoke(entity: EntityItem) {
        viewModel.viewModelScope.launch {
            onFavoritedSelectedCoroutine(viewModel, entity)
        }
    }
}
