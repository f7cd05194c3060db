/*
 * Casts each argument to AlertableEntity and asks the view model to toggle that entity's favorite
 * state.
 */
package com.newrelic.feature.infrastructure.ui.storage

import com.newrelic.core.entity.domain.Entity.AlertableEntity

import kotlin.jvm.functions.Function1

class ToggleFavoriteFunction(private val viewModel: InfraStorageViewModel) : Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        viewModel.toggleFavorite(it as AlertableEntity)
        return Unit
    }
}
