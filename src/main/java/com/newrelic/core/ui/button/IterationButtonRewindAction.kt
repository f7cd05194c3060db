/*
 * Always calls the state's move-to-start callback, the same call that IterationButtonToStartAction
 * makes.
 */
package com.newrelic.core.ui.button

import ui.controls.IterationData

/** Button click action. */
internal class IterationButtonRewindAction(
    private val state: IterationData
) : () -> Unit {
    override fun invoke() {
        state.onMoveToStartClick()
    }
}
