package com.newrelic.rpm.compose.ui.leftnav

import androidx.compose.runtime.MutableState
import app.nav.menu.DrawerItem

/**
 * Function object representing the "Move Up" accessibility action. Moves the item
 * at [index] to index-1.
 */
internal class MoveUpAction(
    private val index: Int,
    private val listState: MutableState<List<DrawerItem>>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // The first item has no slot above. False reports that nothing moved, as it also does for
        // an index past the end.
        if (index <= 0) return false
        val item = listState.value.getOrNull(index) ?: return false
        val newList = listState.value.toMutableList()
        newList.removeAt(index)
        newList.add(index - 1, item)
        listState.value = newList
        return true
    }
}
