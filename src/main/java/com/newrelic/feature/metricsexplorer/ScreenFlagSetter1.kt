/*
 * Stores each Boolean it receives in the held state, overwriting the previous value.
 */
package com.newrelic.feature.metricsexplorer

import androidx.compose.runtime.MutableState

class ScreenFlagSetter1(
    private val state: MutableState<Boolean>
): Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        state.value = it
    }
}
