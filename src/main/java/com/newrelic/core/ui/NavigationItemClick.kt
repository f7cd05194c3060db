/*
 * On click, passes the item's own label to its onItemClicked callback.
 */
package com.newrelic.core.ui

import app.lifecycle.NavigationButtonItem

internal class NavigationItemClick(private val item: NavigationButtonItem) : () -> Unit {
    override fun invoke() {
        item.onItemClicked(item.label)
    }
}
