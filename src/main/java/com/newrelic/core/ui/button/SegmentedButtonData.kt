/*
 * Groups labelled, selectable items with one callback that takes an item's index and its selection
 * flag.
 */
package com.newrelic.core.ui.button

import androidx.annotation.Keep

@Keep
data class SegmentedButtonData(
    val items: List<Item>,
    val onClick: (index: Int, isSelected: Boolean) -> Unit,
) {

    @Keep
    data class Item(val label: String, var isSelected: Boolean = false)
}
