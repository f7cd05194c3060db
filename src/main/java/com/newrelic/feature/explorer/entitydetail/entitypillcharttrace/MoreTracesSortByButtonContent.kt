/*
 * Stores the sort-by button's inputs so the button can later be emitted as a composable content
 * block through invoke.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class MoreTracesSortByButtonContent(
    private val modifier: Modifier,
    private val options: List<String>,
    private val selected: String,
    private val onSelect: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Passes selected, options and onSelect through unchanged to MoreTracesSortByButton.
        MoreTracesSortByButton(
            selected = selected,
            options = options,
            onSelect = onSelect,
        )
    }
}
