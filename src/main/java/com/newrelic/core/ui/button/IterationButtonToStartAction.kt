/*
 * Jumps to the start through the state's move-to-start callback, without checking isFirst first.
 */
package com.newrelic.core.ui.button

import ui.controls.IterationData

/** Button click action. */
internal class IterationButtonToStartAction(
    private val state: IterationData
) : () -> Unit {
    override fun invoke() {
        state.onMoveToStartClick()
    }
}
