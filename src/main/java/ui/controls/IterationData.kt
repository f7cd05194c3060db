/*
 * Holds a position and the callbacks for stepping through items. isFirst and isLast are computed
 * once, at construction, from the index and the count.
 */
package ui.controls

data class IterationData(
    val iterationTypeLabel: String = "error groups",
    val totalItemsCount: Int,
    val currentItemIndex: Int,
    val onMoveForwardClick: (Int) -> Unit,
    val onMoveBackwardClick: (Int) -> Unit,
    val onMoveToStartClick: () -> Unit,
    val onMoveToEndClick: () -> Unit,
) {
    val isFirst: Boolean = currentItemIndex == 0
    val isLast: Boolean = currentItemIndex == totalItemsCount - 1
}
