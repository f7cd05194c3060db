package app.reorder;

import androidx.compose.ui.geometry.Offset;

public final class ZeroOffsetHolder {
  /**
   * Compose packs an Offset into a long; this field holds the zero offset in that form (both
   * coordinates 0f pack to 0).
   */
  public final long zeroOffset = 0L;

  /**
   * No animation follows a cancelled drag: the item is drawn back in its slot at once, at the zero
   * offset.
   */
  public final void onDragCanceled(ItemPosition position, Offset offset) {
  }
}
