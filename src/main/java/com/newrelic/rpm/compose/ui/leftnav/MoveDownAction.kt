package com.newrelic.rpm.compose.ui.leftnav

import androidx.compose.runtime.MutableState
import app.nav.menu.DrawerItem

/**
 * Function object representing the "Move Down" accessibility action. Moves the
 * item at [index] to index+1.
 */
internal class MoveDownAction(
    private val index: Int,
    private val listState: MutableState<List<DrawerItem>>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // The last item cannot move down. On an empty list size - 1 is -1, so every index returns
        // false.
        if (index >= listState.value.size - 1) return false
        val item = listState.value.getOrNull(index) ?: return false
        val newList = listState.value.toMutableList()
        newList.removeAt(index)
        newList.add(index + 1, item)
        listState.value = newList
        return true
    }
}
