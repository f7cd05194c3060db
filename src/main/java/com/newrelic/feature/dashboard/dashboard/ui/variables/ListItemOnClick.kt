/*
 * Click handler that passes the item to onClick only when selected is true; otherwise a click does
 * nothing.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables

import singleton.VariableItem

private class ListItemOnClick(private val selected: Boolean, private val onClick: (VariableItem) -> Unit, private val item: VariableItem) :
    () -> Unit {

    override fun invoke() {
        if (selected) {
            onClick(item)
        }
    }
}
