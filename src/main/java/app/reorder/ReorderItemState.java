/*
 * Immutable holder tying a reorderable item to its layout orientation and its index, with plain
 * field assignment and no equality methods.
 */
package app.reorder;

import androidx.compose.foundation.gestures.Orientation;

import com.newrelic.core.ui.reorderable.ReorderableItem;

public final class ReorderItemState {
  public final ReorderableItem item;
  public final Orientation orientation;
  public final int index;

  public ReorderItemState(ReorderableItem item, Orientation orientation, int index) {
    this.item = item;
    this.orientation = orientation;
    this.index = index;
  }
}
