/*
 * Handles a drop by first handing the item, its expanded and selected states, and its enabled and
 * visible flags to onDrop, then passing the item to onClick.
 */
package com.newrelic.rpm.compose.ui.leftnav

import androidx.compose.runtime.MutableState
import app.nav.menu.DrawerItem

fun dropDrawerItem(onDrop: (DrawerItem, MutableState<Boolean>, MutableState<Boolean>, Boolean, Boolean) -> Unit, item: DrawerItem, expandedState: MutableState<Boolean>, selectedState: MutableState<Boolean>, enabled: Boolean, visible: Boolean, onClick: (DrawerItem) -> Unit) {
    onDrop(item, expandedState, selectedState, enabled, visible)
    onClick(item)
}
