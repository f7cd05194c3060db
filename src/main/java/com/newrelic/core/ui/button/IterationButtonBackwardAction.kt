/*
 * Steps back one item from the current index, and does nothing when the state is already on the
 * first item.
 */
package com.newrelic.core.ui.button

import ui.controls.IterationData

/** Button click action. */
internal class IterationButtonBackwardAction(
    private val state: IterationData
) : () -> Unit {
    override fun invoke() {
        if (!state.isFirst) {
            state.onMoveBackwardClick(state.currentItemIndex)
        }
    }
}
