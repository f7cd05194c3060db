/*
 * Draws an expandable card as a composable function object that the caller invokes inside a
 * column. A single MutableState<Boolean> is shared by the header click, the expand button and the
 * animated content area, so a toggle from either control shows or hides the body. The isLoading
 * and showRetry flags choose the trailing control. The separate expanded-state class seeds that
 * state from data.isExpanded.
 */
package com.newrelic.core.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Card content: a clickable header (title, optional subtitle, status/expand button)
// followed by the collapsible content area.
internal class ExpandableCardBody(
    private val data: ExpandableCardData,
    private val expanded: MutableState<Boolean>,
    private val content: @Composable (RowScope.() -> Unit)?,
    private val onClick: (() -> Unit)?,
    ) : @Composable (columnScope: ColumnScope) -> Unit {
    /**
     * Lays out a new Column that stacks the header row above the optional body.
     */
    @Composable
    override fun invoke(scope: ColumnScope): Unit = Column {
        // Header clicks are disabled only while isLoading is true. With showRetry true and
        // isLoading false, tapping the header still toggles the body.
        Row(
            Modifier.fillMaxWidth()
                .clickable(
                    enabled = !data.isLoading,
                    onClick = { expanded.value = !expanded.value }
                ),
            verticalAlignment = Alignment.Top) {
            // weight(1f) takes all width left over after the trailing button, which keeps that
            // button at the right edge.
            Column(
                Modifier.weight(1f).padding(start = 8.dp, top = 8.dp)
            ) {
                Text(
                    text = data.title,
                    style = MaterialTheme.typography.headlineSmall
                )
                // With a null subtitle only the title is drawn, so the 8dp bottom padding also
                // disappears.
                if(data.subtitle != null) {
                    Text(
                        text = data.subtitle,
                        style = MaterialTheme.typography.titleSmall,
                        modifier = Modifier.padding(bottom = 8.dp)
                    )
                }
            }
            // While loading, a small spinner sits inside an IconButton, and a tap still calls
            // onClick when one was given.
            if (data.isLoading) {
                IconButton(
                    onClick = { onClick?.invoke() },
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        strokeWidth = 2.dp,
                    )
                }
            }
            // The code does not treat isLoading and showRetry as exclusive. If both are true, the
            // spinner and the refresh button both appear.
            if(data.showRetry) {
                IconButton(
                    onClick = { onClick?.invoke() },
                ) {
                    Icon(
                        imageVector = Icons.Default.Refresh,
                        contentDescription = "refresh",
                    )
                }
            }
            // The expand toggle appears only when neither flag is set, and it flips the same state
            // as the header click.
            if(!data.isLoading && !data.showRetry) {
                IconButton(
                    onClick = { expanded.value = !expanded.value },
                ) {
                    // The icon reads expanded.value, so it swaps each time the state changes.
                    if (expanded.value) {
                        CardIcon(
                            Icons.Default.ExpandLess,
                            "collapse"
                        )
                    } else {
                        CardIcon(
                            Icons.Default.ExpandMore,
                            "expand"
                        )
                    }
                }
            }
        }
        // With null content no divider or body is drawn, although toggling still changes the
        // state.
        if(content != null) {
            // The divider and body slide in or out whenever expanded.value changes.
            AnimatedVisibility(expanded.value) {
                Column {
                    Divider()
                    Row(
                        modifier = Modifier.padding(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) { content() }
                }
            }
        }
    }
}
