/*
 * Jumps to the end through the state's move-to-end callback, without checking isLast first.
 */
package com.newrelic.core.ui.button

import ui.controls.IterationData

/** Button click action. */
internal class IterationButtonToEndAction(
    private val state: IterationData
) : () -> Unit {
    override fun invoke() {
        state.onMoveToEndClick()
    }
}
