package com.newrelic.core.ui.button

import androidx.annotation.Keep
import app.icons.MenuIcon

/**
 * Data class representing the configuration of a segmented icon button.
 *
 * @property items List of segments for the segmented icon button.
 * @property onClick Callback function to handle clicks on the segmented icon button.
 */
@Keep
data class SegmentedIconButtonData(val items: List<Item>, val onClick: (Int, Boolean) -> Unit) {
    /**
     * Data class representing a segment in the segmented icon button.
     *
     * @property contentDescription Content description for the segment.
     * @property icon Icon shown for the segment.
     * @property isSelected Flag indicating whether the segment is selected.
     */
    @Keep
    data class Item(
        val contentDescription: String,
        val icon: MenuIcon,
        var isSelected: Boolean = false
    )
}
