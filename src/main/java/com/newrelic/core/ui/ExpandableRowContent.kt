package com.newrelic.core.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content renderer for expandable row with animated visibility.
 *
 * Displays row content in a column, below a divider and inside a padded row.
 */
internal class ExpandableRowContent(
    private val content: @Composable RowScope.() -> Unit,
) {
    /**
     * Renders row content in a column with a divider above it.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The AnimatedVisibilityScope receiver lets this serve as AnimatedVisibility content, so
        // the whole column, divider included, appears and disappears together.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider()
            // Supplies the RowScope for content, padded 8dp on every side and aligned to the start
            // and top.
            Row(
                modifier = Modifier.padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                content()
            }
        }
    }
}
