package com.newrelic.core.ui.reorderable

import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.reorder.ItemPosition
import app.reorder.ReorderableGridState
import app.reorder.ZeroOffsetHolder

/**
 * A reorder state for a lazy grid, kept for as long as its grid state. onMove gets the dragged
 * item's position and the position it moves to.
 */
@Composable
internal fun rememberReorderableGridState(
    onMove: (ItemPosition, ItemPosition) -> Unit,
    dragCancelledAnimation: ZeroOffsetHolder,
    gridState: LazyGridState = rememberLazyGridState(),
    maxScrollPerFrame: Dp = 20.dp,
): ReorderableGridState {
    val maxScroll = with(LocalDensity.current) { maxScrollPerFrame.toPx() }
    val scope = rememberCoroutineScope()
    return remember(gridState) {
        ReorderableGridState(gridState, scope, maxScroll, onMove, dragCancelledAnimation)
    }
}

/**
 * Follows a drag that a detectReorder handle started: each pointer move goes to the state, and
 * the drag ends when the pointer is lifted or cancelled.
 */
internal fun Modifier.reorderable(state: ReorderableGridState): Modifier = then(
    Modifier.pointerInput(Unit) {
        while (true) {
            val dragStart = state.dragChannel.receive()
            val down = awaitPointerEventScope {
                currentEvent.changes.firstOrNull { it.id == dragStart.pointerId }
            }
            if (down != null && state.onDragStart(down.position.x.toInt(), down.position.y.toInt())) {
                dragStart.offset?.let { state.onDrag(it.x.toInt(), it.y.toInt()) }
                awaitPointerEventScope {
                    drag(down.id) { change ->
                        val amount = change.positionChange()
                        change.consume()
                        state.onDrag(amount.x.toInt(), amount.y.toInt())
                    }
                }
                state.onDragCanceled()
            }
        }
    }
)
