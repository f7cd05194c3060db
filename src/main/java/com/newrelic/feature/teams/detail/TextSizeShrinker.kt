/*
 * Each invocation shrinks the stored text size by one percent.
 */
package com.newrelic.feature.teams.detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.TextUnit

class TextSizeShrinker(private val textSizeState: MutableState<TextUnit>) : () -> Unit {
    override fun invoke() {
        // Repeated calls compound, for example 20.sp, then 19.8.sp, then 19.602.sp.
        textSizeState.value = textSizeState.value * 0.99
    }
}
