/*
 * Shrinks a stored text size by one percent per call, so 20.sp becomes 19.8.sp after one call.
 */
package com.newrelic.feature.workload

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.TextUnit

internal class ShrinkTextSizeAction(private val state: MutableState<TextUnit>) : Function0<Unit> {
    override fun invoke() {
        state.value *= 0.99
    }
}
