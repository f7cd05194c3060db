/*
 * Moves one drawer item to a new index, stores the new list, then reports it to both callbacks in
 * turn.
 */
package com.newrelic.rpm.compose.ui.leftnav

import androidx.compose.runtime.MutableState
import app.nav.menu.DrawerItem

fun moveDrawerItem(from: Int, to: Int, itemsState: MutableState<List<DrawerItem>>, onItemsChanged: (List<DrawerItem>) -> Unit, onOrderChanged: (List<DrawerItem>) -> Unit) {
    // The item is removed before it is inserted: from 0 to 2 on [A, B, C] gives [B, C, A]. An
    // index outside the list throws.
    itemsState.value = itemsState.value.toMutableList().apply { add(to, removeAt(from)) }
    onItemsChanged(itemsState.value)
    onOrderChanged(itemsState.value)
}
