/*
 * Keeps in shared state the largest gap seen below the last baseline of text layouts.
 */
package com.newrelic.core.ui.text

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import kotlin.math.max

private class MaxBaselineUpdater(private val state: MutableState<Float>) : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        // The value never shrinks: height 40 with baseline 32 lifts a stored 6 to 8.
        state.value = max(
            state.value,
            result.size.height - result.lastBaseline
        )
    }
}
