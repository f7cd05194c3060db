/*
 * Tracks one drag-to-reorder gesture over a lazy grid. onDragStart hit-tests the pointer against
 * the visible items and records the item. onDrag adds up pointer movement, finds the visible items
 * the dragged box overlaps, picks one it has moved past and reports the swap through onMove, and
 * onDragCanceled notifies the listener and clears the drag. Geometry comes only from the abstract
 * edge accessors, and the grid state is reached by casting this to ReorderableGridState, which
 * every subclass must be. The selected index, the captured dragged item and the summed offset are
 * shared Compose state that both deltas read to place the item relative to its current slot.
 */
package com.newrelic.core.ui.reorderable

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import app.reorder.ItemPosition
import app.reorder.StartDrag
import app.reorder.ReorderableGridState
import app.reorder.ZeroOffsetHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign

/**
 * scope runs the launched moves, the autoscroll job and the listener calls; autoScrollThreshold is
 * used as the maximum scroll per frame in the speed calculation.
 */
internal abstract class ReorderableStateBase(
    internal val scope: CoroutineScope,
    internal val autoScrollThreshold: Float,
    internal val onMove: (ItemPosition, ItemPosition) -> Unit,
    private val dragListener: ZeroOffsetHolder
) {
    /**
     * Index of the slot the dragged item occupies now; it starts as the item's own index, follows
     * each reported move, and is null when no drag is running.
     */
    private val selectedIndex = mutableStateOf<Int?>(null)
    /**
     * At most one autoscroll job is kept; onDrag starts a new one only when this is null or
     * finished, and onDragCanceled cancels it.
     */
    private var autoscrollJob: Job? = null
    /**
     * Rendezvous channels: each send suspends until a receiver takes the value, so nothing is
     * buffered.
     */
    val dragChannel = Channel<StartDrag>(Channel.RENDEZVOUS)
    val scrollChannel = Channel<Unit>(Channel.RENDEZVOUS)
    /**
     * Pointer movement summed since onDragStart; reset to zero at start and on cancel.
     */
    private val dragOffset = mutableStateOf(Offset.Zero)
    /**
     * Layout info captured at drag start and not replaced while dragging, so its edges stay the
     * fixed origin that dragOffset is added to.
     */
    private val draggedItem = mutableStateOf<LazyGridItemInfo?>(null)
    /**
     * Scratch lists reused and cleared on each onDrag; entry i of overlapDistances is the squared
     * center distance of entry i of overlapCandidates.
     */
    private val overlapCandidates = ArrayList<LazyGridItemInfo>()
    private val overlapDistances = ArrayList<Int>()

    /**
     * Subclasses map the grid's layout to these edges; every hit test, overlap and delta goes
     * through them.
     */
    protected abstract fun isVertical(): Boolean
    protected abstract fun getItemTop(item: LazyGridItemInfo): Int
    protected abstract fun getItemBottom(item: LazyGridItemInfo): Int
    protected abstract fun getItemStart(item: LazyGridItemInfo): Int
    protected abstract fun getItemEnd(item: LazyGridItemInfo): Int

    protected fun getDragOffset() = dragOffset.value

    internal fun getSelectedIndex() = selectedIndex.value

    /**
     * Offset at which the dragged item is drawn relative to its current slot: original start plus
     * drag offset minus the slot's start. Example: an item that started at x 100 and was dragged
     * 250 into a slot at x 300 gives 100 + 250 - 300 = 50. Returns 0 when nothing is selected or
     * the slot is not visible.
     */
    internal fun getHorizontalDelta(): Float {
        val selectedIndexInfo = findSelectedItemInfo() ?: return 0f
        val gridItem = draggedItem.value?.let { getItemStart(it) } ?: 0
        return getDragOffset().x + gridItem - getItemStart(selectedIndexInfo)
    }

    /**
     * Same calculation as getHorizontalDelta on the vertical axis, using top edges.
     */
    internal fun getVerticalDelta(): Float {
        val selectedIndexInfo = findSelectedItemInfo() ?: return 0f
        val gridItem = draggedItem.value?.let { getItemTop(it) } ?: 0
        return getDragOffset().y + gridItem - getItemTop(selectedIndexInfo)
    }

    /**
     * Scans only visible items, so this returns null when nothing is selected or the selected slot
     * has scrolled out of the layout.
     */
    protected fun findSelectedItemInfo(): LazyGridItemInfo? {
        for (info in (this as ReorderableGridState).lazyGridState.layoutInfo.visibleItemsInfo) {
            if (getSelectedIndex() != null && info.index == getSelectedIndex()) {
                return info
            }
        }
        return null
    }

    /**
     * Handles one pointer step. It does nothing when no drag has started, and stops right after
     * adding the step to dragOffset when the selected slot is not visible.
     */
    internal fun onDrag(dragX: Int, dragY: Int) {
        val currentDraggedItem = draggedItem.value ?: return
        dragOffset.value = Offset(getDragOffset().x + dragX, getDragOffset().y + dragY)
        val selectedItem = findSelectedItemInfo() ?: return
        // Slot edge plus delta reduces to the dragged item's original edge plus the drag offset,
        // i.e. where the item is drawn now.
        val dragStartX = getItemStart(selectedItem) + getHorizontalDelta()
        val dragStartY = getItemTop(selectedItem) + getVerticalDelta()
        val dx = getDragOffset().x.toInt()
        val dy = getDragOffset().y.toInt()
        // Bounding box of the dragged item at its original position, shifted by the drag offset
        // truncated to whole pixels.
        val draggedStartX = getItemStart(currentDraggedItem) + dx
        val draggedEndX = getItemEnd(currentDraggedItem) + dx
        val draggedStartY = getItemTop(currentDraggedItem) + dy
        val draggedEndY = getItemBottom(currentDraggedItem) + dy
        val centerX = (draggedStartX + draggedEndX) / 2
        val centerY = (draggedStartY + draggedEndY) / 2
        val lazyGridState = (this as ReorderableGridState).lazyGridState
        val layoutInfo = lazyGridState.layoutInfo

        overlapCandidates.clear()
        overlapDistances.clear()

        // Keeps each other visible item whose box touches the dragged box; touching edges count,
        // since only strict separation skips an item.
        for (gridItem in layoutInfo.visibleItemsInfo) {
            if (getSelectedIndex() != null && gridItem.index == getSelectedIndex()) {
                continue
            }
            if (getItemBottom(gridItem) < draggedStartY ||
                getItemTop(gridItem) > draggedEndY ||
                getItemEnd(gridItem) < draggedStartX ||
                getItemStart(gridItem) > draggedEndX
            )
                continue

            val centerGridItemX = (getItemStart(gridItem) + getItemEnd(gridItem)) / 2
            val horizontalOverlap = abs(centerX - centerGridItemX)
            val centerGridItemY = (getItemTop(gridItem) + getItemBottom(gridItem)) / 2
            val verticalOverlap = abs(centerY - centerGridItemY)
            // Example: centers 30 apart horizontally and 40 vertically give 900 + 1600 = 2500.
            val totalOverlap = horizontalOverlap * horizontalOverlap + verticalOverlap * verticalOverlap

            // Keep candidates ordered by ascending squared distance to the dragged item's center
            val insertionIndex = overlapDistances.indexOfFirst { totalOverlap <= it }
            // An equal distance is inserted before the existing entry, so among ties the item
            // visited later comes first.
            if (insertionIndex == -1) {
                overlapDistances.add(totalOverlap)
                overlapCandidates.add(gridItem)
            } else {
                overlapDistances.add(insertionIndex, totalOverlap)
                overlapCandidates.add(insertionIndex, gridItem)
            }
        }

        // left and top are the drawn position truncated to whole pixels; xDiff and yDiff are then
        // the truncated deltas from the current slot, and their signs choose which directions may
        // match.
        val left = dragStartX.toInt()
        val top = dragStartY.toInt()
        val right = left + selectedItem.size.width
        val bottom = top + selectedItem.size.height

        val xDiff = left - getItemStart(selectedItem)
        val yDiff = top - getItemTop(selectedItem)

        // Each direction accepts a candidate lying past the selected slot in the drag direction
        // whose far edge the dragged box has already crossed; the largest crossed distance wins,
        // and on ties the earlier, closer candidate stays. Example: slot 0..100 dragged 150 right
        // spans 150..250; a candidate at 100..200 ends 50 before 250 and matches, one at 200..300
        // does not.
        var bestMatchDiff = -1
        var bestMatch: LazyGridItemInfo? = null

        overlapCandidates.forEach { candidateGridItem ->
            if (xDiff > 0 &&
                getItemEnd(candidateGridItem) - right < 0 &&
                getItemEnd(candidateGridItem) > getItemEnd(selectedItem)
            ) {
                val diff = abs(getItemEnd(candidateGridItem) - right)
                if (diff > bestMatchDiff) {
                    bestMatchDiff = diff
                    bestMatch = candidateGridItem
                }
            }
            if (xDiff < 0 &&
                getItemStart(candidateGridItem) - left > 0 &&
                getItemStart(candidateGridItem) < getItemStart(selectedItem)
            ) {
                val diff = abs(getItemStart(candidateGridItem) - left)
                if (diff > bestMatchDiff) {
                    bestMatchDiff = diff
                    bestMatch = candidateGridItem
                }
            }
            if (yDiff < 0 &&
                getItemTop(candidateGridItem) - top > 0 &&
                getItemTop(candidateGridItem) < getItemTop(selectedItem)
            ) {
                val diff = abs(getItemTop(candidateGridItem) - top)
                if (diff > bestMatchDiff) {
                    bestMatchDiff = diff
                    bestMatch = candidateGridItem
                }
            }
            if (yDiff > 0 &&
                getItemBottom(candidateGridItem) - bottom < 0 &&
                getItemBottom(candidateGridItem) > getItemBottom(selectedItem)
            ) {
                val diff = abs(getItemBottom(candidateGridItem) - bottom)
                if (diff > bestMatchDiff) {
                    bestMatchDiff = diff
                    bestMatch = candidateGridItem
                }
            }
        }

        // If either item is the first visible item, the move is followed by a scroll back to the
        // first visible position, so the grid does not jump with the moved item. Either way
        // selectedIndex follows the target, so later deltas are measured from the new slot.
        bestMatch?.let { item ->
            if (item.index == lazyGridState.firstVisibleItemIndex ||
                selectedItem.index == lazyGridState.firstVisibleItemIndex
            ) {
                val firstIndex = lazyGridState.firstVisibleItemIndex
                val firstOffset = lazyGridState.firstVisibleItemScrollOffset
                // firstIndex and firstOffset are read before the move, so the scroll restores the
                // position seen before it; inside the coroutine onMove runs first, then
                // scrollToItem.
                scope.launch {
                    onMove(ItemPosition(selectedItem.index, selectedItem.key), ItemPosition(item.index, item.key))
                    lazyGridState.scrollToItem(firstIndex, firstOffset)
                }
            } else {
                val fromIndex = ItemPosition(selectedItem.index, selectedItem.key)
                val toIndex = ItemPosition(item.index, item.key)
                // When no first visible item is involved, onMove is called inline on the current
                // thread.
                onMove(fromIndex, toIndex)
            }
            selectedIndex.value = item.index
        }

        // now is passed as 0, so the time fraction is 0 and the eased speed is 0; the result is
        // therefore 0 while the item stays inside the viewport and 1 or -1 once it crosses an
        // edge.
        val autoScrollSpeed = calculateAutoScrollSpeed(0, autoScrollThreshold)
        if (autoScrollSpeed != 0f) {
            when {
                autoScrollSpeed == 0f -> {
                    autoscrollJob?.cancel()
                    autoscrollJob = null
                }

                // A new job starts only if none is active; a running job keeps the speed it was
                // started with.
                autoscrollJob?.isActive != true -> {
                    autoscrollJob = scope.launch { autoscroll(autoScrollSpeed) }
                }
            }
        }
    }

    // Scroll speed for the selected item once it passes the viewport edge in the drag direction
    private fun calculateAutoScrollSpeed(now: Long, maxScrollPerFrame: Float): Float {
        // No selection or an invisible slot means no autoscroll.
        val selectedItem = findSelectedItemInfo() ?: return 0f
        val startOffset: Float
        val endOffset: Float
        val viewportDraggedOffset: Float
        // startOffset and endOffset are the drawn near and far edges on the scrolling axis; the
        // sign of the drag offset on that axis picks which viewport edge is checked, and a zero
        // offset returns 0.
        if (isVertical()) {
            startOffset = getItemTop(selectedItem) + getVerticalDelta()
            endOffset = startOffset + selectedItem.size.height
            viewportDraggedOffset = getDragOffset().y
        } else {
            startOffset = getItemStart(selectedItem) + getHorizontalDelta()
            endOffset = startOffset + selectedItem.size.width
            viewportDraggedOffset = getDragOffset().x
        }
        // Dragging forward: diff is how far the far edge runs past viewportEnd, clamped to 0 while
        // inside. Example: far edge 1030 with viewport end 1000 gives 30.
        if (viewportDraggedOffset > 0) {
            val viewportEnd = (this as ReorderableGridState).lazyGridState.layoutInfo.viewportEndOffset
            val diff = (endOffset - viewportEnd).let { if (it < 0) 0f else it }
            return maxScrollPerFrame.calculateAutoScrollSpeed(
                diffMax = (endOffset - startOffset).toInt(),
                diff = diff,
                timePassed = now
            )
        }
        // Dragging backward: diff is the negative overshoot of the near edge before viewportStart,
        // clamped to 0 while inside.
        if (viewportDraggedOffset < 0) {
            val viewportStart = (this as ReorderableGridState).lazyGridState.layoutInfo.viewportStartOffset
            val diff = (startOffset - viewportStart).let { if (it > 0) 0f else it }
            return maxScrollPerFrame.calculateAutoScrollSpeed(
                diffMax = (endOffset - startOffset).toInt(),
                diff = diff,
                timePassed = now
            )
        }
        return 0f
    }

    /**
     * The receiver is the maximum speed. diffRatio is the overshoot as a fraction of the item
     * size, capped at 1, and the time fraction ramps up over 1500 ms. Example: overshoot 25 on a
     * 100 item gives ratio 0.25 and ease-out 0.4375; at 750 ms the fraction is 0.5 and ease-in
     * 0.03125; with maximum 20 the speed is 20 × 0.4375 × 0.03125 ≈ 0.27.
     */
    private fun Float.calculateAutoScrollSpeed(diffMax: Int, diff: Float, timePassed: Long): Float {
        if (diff == 0f) {
            return 0f
        }
        val diffRatio = min(1f, abs(diff) * 1f / diffMax)
        val maxSpeed = sign(diff) * this
        val timeFraction = if (timePassed > 1500L) {
            1f
        } else {
            timePassed.toFloat() / 1500L
        }
        val speed = EaseInQuintInterpolator(timeFraction) * (EaseOutQuadInterpolator(diffRatio) * maxSpeed)
        // A nonzero overshoot never yields 0: when the eased product is 0, the result falls back
        // to 1 or -1 following the sign of diff.
        if (speed != 0f) {
            return speed
        }
        if (diff > 0) {
            return 1f
        }
        return -1f
    }

    /**
     * Reports the cancel and clears the drag. The listener's position and both deltas are read
     * before the reset, because afterwards nothing is selected and both deltas read 0. The
     * listener call is launched on scope rather than made inline.
     */
    internal fun onDragCanceled() {
        val fromIndex = getSelectedIndex()
        val fromItem = draggedItem.value
        // No listener call when nothing is selected; the reset below still runs.
        if (fromIndex != null) {
            val fromIdx = ItemPosition(fromIndex, fromItem?.key)
            val delta = Offset(getHorizontalDelta(), getVerticalDelta())
            scope.launch {
                dragListener.onDragCanceled(fromIdx, delta)
            }
        }

        val draggedLazyGridItemIndex = draggedItem.value?.index
        val selectedIdx = getSelectedIndex()

        // Clearing draggedItem makes later onDrag calls return at once until the next onDragStart.
        draggedItem.value = null
        dragOffset.value = Offset.Zero
        selectedIndex.value = null

        autoscrollJob?.cancel()
        autoscrollJob = null
    }

    /**
     * Runs inside the job started by onDrag, with the speed computed there.
     */
    protected abstract fun autoscroll(initialSpeed: Float)

    /**
     * Picks the visible item under the pointer as the dragged one. Returns false when no item is
     * there, so no drag starts.
     */
    internal fun onDragStart(offsetX: Int, offsetY: Int): Boolean {
        val layoutInfo = (this as ReorderableGridState).lazyGridState.layoutInfo
        // Item offsets are measured from the viewport start, which lies before the content
        // padding on the scrolling axis.
        val x = if (isVertical()) offsetX else offsetX + layoutInfo.viewportStartOffset
        val y = if (isVertical()) offsetY + layoutInfo.viewportStartOffset else offsetY
        // Ranges are inclusive, so a point on an edge shared by two items picks the first in
        // visible order.
        val item = layoutInfo.visibleItemsInfo.firstOrNull {
            x in getItemStart(it)..getItemEnd(it) && y in getItemTop(it)..getItemBottom(it)
        } ?: return false
        // The drag starts with the selected slot equal to the item's own index and a zero offset,
        // so both deltas start at 0.
        selectedIndex.value = item.index
        draggedItem.value = item
        dragOffset.value = Offset.Zero
        return true
    }

    companion object {
        /**
         * Both map 0..1 onto 0..1: ease-out quad rises fast (0.5 gives 0.75), ease-in quint starts
         * slowly (0.5 gives 0.03125).
         */
        val EaseOutQuadInterpolator: (Float) -> Float = { x -> x * (2 - x) }
        val EaseInQuintInterpolator: (Float) -> Float = { x -> x * x * x * x * x }
    }
}
