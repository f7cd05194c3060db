/*
 * Handles an entity pick by setting the dialog flag to true and then storing that entity as the
 * selected one, both in Compose state.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.MutableState
import com.pribeto.basemodels.favorite.Entity

internal class NrpDashboardListRoute7_11_1(
    private val showDialog: MutableState<Boolean>,
    private val selectedEntity: MutableState<Entity?>
) : Function1<Entity, Unit> {
    override fun invoke(entity: Entity) {
        showDialog.value = true
        selectedEntity.value = entity
    }
}
