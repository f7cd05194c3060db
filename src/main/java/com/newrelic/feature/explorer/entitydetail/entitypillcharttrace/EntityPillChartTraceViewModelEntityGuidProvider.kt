/*
 * A no-argument function object that resolves the entity guid through the view model from the
 * saved state handle on every call.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import androidx.lifecycle.SavedStateHandle

class EntityPillChartTraceViewModelEntityGuidProvider(
    private val viewModel: EntityPillChartTraceBaseViewModel,
    private val savedStateHandle: SavedStateHandle
) :
    Function0<String> {
    override fun invoke(): String = viewModel.resolveEntityGuid(savedStateHandle)
}
