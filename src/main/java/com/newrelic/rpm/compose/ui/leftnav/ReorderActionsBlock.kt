package com.newrelic.rpm.compose.ui.leftnav

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import app.nav.menu.DrawerItem

/**
 * Semantics block that sets the "Move Up" and "Move Down" custom accessibility
 * actions for the drawer item at [index].
 */
internal class ReorderActionsBlock(
    private val index: Int,
    private val listState: MutableState<List<DrawerItem>>,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Both actions are set even at the list ends, where they return false. The index is fixed
        // when this block is built, so they move whatever item sits there now.
        val actions = arrayOf(
            CustomAccessibilityAction("Move Up", MoveUpAction(index, listState)),
            CustomAccessibilityAction("Move Down", MoveDownAction(index, listState)),
        )
        receiver.customActions = actions.toList()
    }
}
