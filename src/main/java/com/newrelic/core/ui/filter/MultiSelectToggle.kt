/*
 * Flips isSelected on the item at the receiver's index and stores the result in state as a new
 * list.
 */
package com.newrelic.core.ui.filter

internal operator fun MultiSelectToggle.invoke(enabled: Boolean) {

    val currentSelectableItems = state.value

    // An index outside the list matches no item, so every item is kept unchanged.
    val newSelectableItems = currentSelectableItems.mapIndexed { i, item ->
        if (index == i) {
            item.copy(isSelected = !item.isSelected)
        } else {
            item
        }
    }
    state.value = newSelectableItems.toList()
}
