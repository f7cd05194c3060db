/*
 * Draws a collapsible section: a full-width header row that toggles an expanded flag, an optional
 * arrow button, and optional content that animates in and out with that flag. The flag lives in
 * saved state inside the composable and starts from the expanded argument, so callers learn of
 * taps only through onClick and never read the current state.
 */
package com.newrelic.core.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp

@Composable
fun ExpandableRow(
    modifier: Modifier,
    header: @Composable (RowScope.() -> Unit),
    vertical: Alignment.Vertical,
    onClick: () -> Unit,
    expanded: Boolean,
    enabled: Boolean,
    content: @Composable (ColumnScope.() -> Unit)?
) {
    // Keyed on expanded, so a new argument value drops the user's toggles and restarts from it;
    // otherwise the flag survives recomposition and saved-state restore.
    val isExpanded = rememberSaveable(expanded) { mutableStateOf(expanded) }
    Box(modifier, contentAlignment = Alignment.TopStart) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = {
                        isExpanded.value = isExpanded.value.not()
                        onClick()
                    }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Row(verticalAlignment = vertical, modifier = Modifier.weight(1f).padding(start = 8.dp, end = 0.dp, bottom = 8.dp, top = 8.dp)) {
                    header()
                }
                // enabled only hides the arrow; the header row stays clickable and still toggles
                // the content.
                if(enabled) {
                    // Toggles the flag without calling onClick, unlike a tap elsewhere on the
                    // header row.
                    IconButton(onClick = { isExpanded.value = isExpanded.value.not() }) {
                        // Points down when collapsed and is turned 180 degrees when expanded.
                        Icon(
                            modifier = Modifier.rotate(if(isExpanded.value) 180f else 0f),
                            imageVector = Icons.Filled.KeyboardArrowDown,
                            contentDescription = "Toggle",
                            tint = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }
            }
            // With null content, tapping the header still flips the flag and fires onClick, but
            // nothing expands.
            if (content != null) {
                AnimatedVisibility(
                    visible = isExpanded.value
                ) {
                    content()
                }
            }
        }
    }
}
