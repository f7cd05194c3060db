/*
 * Copies every Boolean it is given into the held state, overwriting the prior value.
 */
package com.newrelic.feature.metricsexplorer

import androidx.compose.runtime.MutableState

class ScreenFlagSetter4(
    private val state: MutableState<Boolean>
): Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        state.value = it
    }
}
