/*
 * Clears the state held by the shared reference and then the menu state, and only after that
 * passes the whole entity to the selection callback.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.MutableState
import com.pribeto.basemodels.favorite.Entity
import kotlin.jvm.internal.Ref

private class EntitySelectedHandler(
    private val stateRef: Ref.ObjectRef<MutableState<Any?>>,
    private val menuState: androidx.compose.runtime.MutableState<Any?>,
    private val onEntitySelected: (Entity) -> Unit,
    private val entity: Entity,
) : () -> Unit {
    override fun invoke() {
        stateRef.element.value = null
        menuState.value = null
        onEntitySelected(entity)
    }
}
