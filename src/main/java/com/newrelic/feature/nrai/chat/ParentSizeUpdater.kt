/*
 * A size callback that writes each reported size into the shared parentSize state, replacing the
 * previous value.
 */
package com.newrelic.feature.nrai.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

private class ParentSizeUpdater(
    internal val parentSize: MutableState<IntSize>
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        parentSize.value = size
    }
}
