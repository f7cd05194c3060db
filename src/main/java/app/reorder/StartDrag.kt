package app.reorder

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId

/**
 * An intent to start dragging the item.
 *
 * @property pointerId Id of the pointer to use for dragging.
 * @property offset Position of the pointer, or `null`.
 */
data class StartDrag(
  val pointerId: PointerId,
  val offset: Offset?
)
