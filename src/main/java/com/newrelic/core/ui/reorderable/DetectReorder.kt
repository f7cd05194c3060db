package com.newrelic.core.ui.reorderable

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import app.reorder.StartDrag

/**
 * Makes this element a drag handle: once the pointer passes the touch slop, a drag of the item
 * under it starts in the state's reorderable grid.
 */
internal fun Modifier.detectReorder(state: ReorderableStateBase): Modifier = then(
    Modifier.pointerInput(Unit) {
        awaitEachGesture {
            val down = awaitFirstDown(requireUnconsumed = false)
            var overSlop = Offset.Zero
            val drag = awaitTouchSlopOrCancellation(down.id) { change, over ->
                change.consume()
                overSlop = over
            }
            if (drag != null) {
                state.dragChannel.trySend(StartDrag(down.id, overSlop))
            }
        }
    }
)
