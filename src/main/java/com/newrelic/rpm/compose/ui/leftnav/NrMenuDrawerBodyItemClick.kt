/*
 * Binds one DrawerItem to a click callback, giving a no-argument action that reports that item.
 */
package com.newrelic.rpm.compose.ui.leftnav

import app.nav.menu.DrawerItem

private class NrMenuDrawerBodyItemClick(
    private val onItemClick: (DrawerItem) -> Unit,
    private val item: DrawerItem
) : () -> Unit {
    override fun invoke() = onItemClick(item)
}
