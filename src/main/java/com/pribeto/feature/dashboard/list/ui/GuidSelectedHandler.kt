/*
 * Uses the same clearing order as the entity handlers but hands the callback only the entity's
 * guid. The reference's element is read at click time, not at construction.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.MutableState
import com.pribeto.basemodels.favorite.Entity
import kotlin.jvm.internal.Ref

private class GuidSelectedHandler(
    private val stateRef: Ref.ObjectRef<MutableState<Any?>>,
    private val menuState: androidx.compose.runtime.MutableState<Any?>,
    private val onGuidSelected: (String) -> Unit,
    private val entity: Entity,
) : () -> Unit {
    override fun invoke() {
        stateRef.element.value = null
        menuState.value = null
        onGuidSelected(entity.guid)
    }
}
