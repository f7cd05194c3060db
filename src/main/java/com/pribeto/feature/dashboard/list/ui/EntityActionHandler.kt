/*
 * Clears both menu-related states, then reports the entity's guid and name. When the name is null,
 * the states are still cleared but no action is reported.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.MutableState
import com.pribeto.basemodels.favorite.Entity
import kotlin.jvm.internal.Ref

private class EntityActionHandler(
    private val stateRef: Ref.ObjectRef<MutableState<Any?>>,
    private val menuState: MutableState<Any?>,
    private val entity: Entity,
    private val onEntityAction: (String, String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        stateRef.element.value = null
        menuState.value = null
        entity.name?.let { onEntityAction(entity.guid, it) }
    }
}
