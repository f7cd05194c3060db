/*
 * Wraps one bottom-bar render as a composable function object. Its captured navigation state, item
 * list, callbacks and the Boolean expanded and label states are passed to NrBottomBar in this same
 * order.
 */
package com.newrelic.rpm.compose.ui.leftnav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.nav.menu.DrawerItem
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

private open class NrBottomBarUpdate(
    private val onItemClick: (DrawerItem) -> Unit,
    private val backStackEntry: NavBackStackEntry?,
    private val destination: NavDestination?,
    private val items: List<DrawerItem>,
    private val content: (DrawerItem, MutableState<Boolean>, MutableState<Boolean>, Boolean, Boolean) -> Unit,
    private val expandedState: MutableState<Boolean>,
    private val labelState: MutableState<Boolean>,
    private val expanded: Boolean,
    private val highlighted: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arguments are positional, so their order must match NrBottomBar's parameter list
        // exactly.
        NrBottomBar(
            onItemClick,
            backStackEntry,
            destination,
            items,
            content,
            expandedState,
            labelState,
            expanded,
            highlighted
        )
    }
}
