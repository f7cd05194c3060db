/*
 * Draws the header's overflow menu with a share button inside the given row scope, passing a fixed
 * screen label, no extra menu items and the share action.
 */
package com.newrelic.feature.teams.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.newrelic.core.ui.OverflowMenuWithShareButton

internal class HeaderContent(private val shareAction: suspend () -> Any) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        with(rowScope) {
            OverflowMenuWithShareButton(
                "Team Detail and Entities Screen",
                emptyList(),
                shareAction
            )
        }
    }
}
