/*
 * Supplies the grid-specific parts of the reorder logic in ReorderableStateBase: each item's edges
 * in pixels, taken from its offset and size, the grid's orientation, and scrolling by a raw delta.
 */
package app.reorder

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import com.newrelic.core.ui.reorderable.ReorderableStateBase
import kotlinx.coroutines.CoroutineScope

internal class ReorderableGridState(
    val lazyGridState: LazyGridState,
    scope: CoroutineScope,
    threshold: Float,
    onMove: (ItemPosition, ItemPosition) -> Unit,
    zeroOffsetHolder: ZeroOffsetHolder,
) : ReorderableStateBase(scope, threshold, onMove, zeroOffsetHolder) {

    /**
     * For an item at offset (30, 200) sized 100 by 80, top is 200, bottom 280, start 30 and end
     * 130.
     */
    override fun getItemTop(item: LazyGridItemInfo): Int = item.offset.y

    override fun getItemEnd(item: LazyGridItemInfo): Int = item.offset.x + item.size.width

    override fun getItemBottom(item: LazyGridItemInfo): Int = item.offset.y + item.size.height

    override fun getItemStart(item: LazyGridItemInfo): Int = item.offset.x

    override fun isVertical(): Boolean = lazyGridState.layoutInfo.orientation == Orientation.Vertical

    // Scrolls the grid by the speed the base worked out for this frame.
    override fun autoscroll(initialSpeed: Float) {
        lazyGridState.dispatchRawDelta(initialSpeed)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
