/*
 * When invoked, sets to null both the state the shared reference holds at that moment and the
 * separately passed menu state.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

private class ClearMenuAction(
    private val stateRef: Ref.ObjectRef<MutableState<Any?>>,
    private val menuState: androidx.compose.runtime.MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        stateRef.element.value = null
        menuState.value = null
    }
}
