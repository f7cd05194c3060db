/*
 * Wraps a call to EntityGroupByScreen in a class with a composable invoke, forwarding the title,
 * state, click handler and close callback.
 */
package com.newrelic.feature.explorer.entitytypes.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.state2.EntityGroupByState
import com.newrelic.domain.entity.ui.provider.GroupBy

internal class EntityGroupByScreenUpdate(
    private val modifier: Modifier,
    private val title: String,
    private val uiState: EntityGroupByState,
    private val onGroupClick: (GroupBy) -> Unit,
    private val onClose: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The arguments are passed by position, so they must follow EntityGroupByScreen's
        // parameter order.
        EntityGroupByScreen(
            title,
            uiState,
            onGroupClick,
            onClose
        )
    }
}
