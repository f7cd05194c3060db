package app.reorder;

import androidx.compose.ui.geometry.Offset;

public final class ZeroOffsetHolder {
  /**
   * Compose packs an Offset into a long; this field holds the zero offset in that form.
   */
  public final long zeroOffset = Offset.Companion.getZero_F1C5BW0();
}
