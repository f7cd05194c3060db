/*
 * Adapts the shared reorderable state base to a Compose lazy grid. The constructor passes the
 * scope, threshold, move callback and offset holder to the base, and keeps the grid state for
 * orientation checks. The four edge methods read an item's pixel edges from its LazyGridItemInfo
 * offset and size. Each casts its argument to LazyGridItemInfo, so any other object throws
 * ClassCastException.
 */
package app.reorder;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import com.newrelic.core.ui.reorderable.ReorderableStateBase;

import kotlin.jvm.functions.Function2;

import scope.TaskScope;

public final class ReorderableGridState extends ReorderableStateBase {
  public static final int DEFAULT_INDEX = 0;
  public final LazyGridState lazyGridState;

  public ReorderableGridState(LazyGridState lazyGridState, TaskScope scope,
      float threshold, Function2 onMove,
      ZeroOffsetHolder zeroOffsetHolder) {
    super(scope, threshold, onMove, zeroOffsetHolder);
    this.lazyGridState = lazyGridState;
  }

  @Override
  public final int getItemTop(Object item) {
    // The top edge is the y part of the item's packed offset.
    return IntOffset.getY_impl(((LazyGridItemInfo)item).getOffset_nOcc_ac());
  }

  /**
   * The end edge is the x offset plus the width; for example, an x offset of 40 and a width of 120
   * give 160.
   */
  @Override
  public final int getItemEnd(Object item) {
    LazyGridItemInfo itemInfo = (LazyGridItemInfo)item;
    return IntOffset.getX_impl(itemInfo.getOffset_nOcc_ac())
        + IntSize.getWidth_impl(itemInfo.getSize_YbymL2g());
  }

  /**
   * The bottom edge is the y offset plus the height, mirroring getItemEnd on the other axis.
   */
  @Override
  public final int getItemBottom(Object item) {
    LazyGridItemInfo itemInfo = (LazyGridItemInfo)item;
    return IntOffset.getY_impl(itemInfo.getOffset_nOcc_ac())
        + IntSize.getHeight_impl(itemInfo.getSize_YbymL2g());
  }

  @Override
  public final int getItemStart(Object item) {
    return IntOffset.getX_impl(((LazyGridItemInfo)item).getOffset_nOcc_ac());
  }

  /**
   * Reads the grid's current layout info on each call, so the result follows the layout rather
   * than a cached value.
   */
  @Override
  public final boolean isVertical() {
    return lazyGridState.getLayoutInfo().getOrientation() == Orientation.Vertical;
  }
}
