/*
 * Steps forward one item from the current index, and does nothing when the state is already on the
 * last item.
 */
package com.newrelic.core.ui.button

import ui.controls.IterationData

/** Button click action. */
internal class IterationButtonForwardAction(
    private val state: IterationData
) : () -> Unit {
    override fun invoke() {
        if (!state.isLast) {
            state.onMoveForwardClick(state.currentItemIndex)
        }
    }
}
