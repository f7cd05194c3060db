/*
 * Builds dropdown and overflow menus from Material3 DropdownMenu, each opened by a clickable row
 * or a three-dot icon button. OverflowMenuContainer draws the three-dot button and the menu, and
 * uses either a caller-supplied Boolean state or its own remembered one. OverflowMenu and
 * OverflowMenuWithShareButton each remember that state themselves and pass it in, so their item
 * clicks can close the menu. DropDownList keeps its own state and never reports which item was
 * picked.
 */
package com.newrelic.core.ui

import app.lifecycle.OverflowMenuData
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.theme.icon.composableIcon
import app.icons.ImageVectorIcon
import app.icons.Icons2

@Composable
fun DropDownList(displayText: String, items: List<String>, modifier: Modifier = Modifier) {
    // Held locally with remember, so callers cannot open or close this list; it lasts across
    // recompositions but not across activity recreation.
    val expanded = remember { mutableStateOf(false) }
    Row(
        modifier = modifier.clickable(onClick = { expanded.value = !expanded.value }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = displayText,
            style = MaterialTheme.typography.titleMedium.copy(
                color = MaterialTheme.colorScheme.onSecondaryContainer
            ),
            modifier = Modifier.align(Alignment.CenterVertically).padding(end = 8.dp),
        )

        // A missing icon falls back to the rounded hexagon
        if (expanded.value) {
            composableIcon(
                Modifier.width(24.dp),
                ImageVectorIcon(Icons2.collapseIcon ?: Icons.Rounded.Hexagon),
                MaterialTheme.colorScheme.onSecondaryContainer,
                "collapse"
            )
        } else {
            composableIcon(
                Modifier.width(24.dp),
                ImageVectorIcon(Icons2.expandIcon ?: Icons.Rounded.Hexagon),
                MaterialTheme.colorScheme.onSecondaryContainer,
                "expand"
            )
        }

        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false }
        ) {
            // Each item click only closes the menu: no selection is reported and displayText stays
            // the same, whatever is tapped.
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = { expanded.value = false }
                )
            }
        }
    }
}

@Composable
fun OverflowMenuContainer(
    modifier: Modifier,
    menuState: MutableState<Boolean>?,
    dropdownMenuContent: @Composable () -> Unit
) {
    // When menuState is null the container falls back to its own state, which the content lambda
    // cannot reach, so its items cannot close the menu themselves.
    val expanded = menuState ?: remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        // The button only ever sets true; closing happens through onDismissRequest or through
        // content that holds the same state.
        IconButton(
            onClick = { expanded.value = true },
            modifier = Modifier.fillMaxHeight()
        ) {
            Image(Icons.Rounded.MoreVert, "three dot dropdown icon")
        }

        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false }
        ) {
            dropdownMenuContent()
        }
    }
}

@Composable
fun OverflowMenu(
    modifier: Modifier = Modifier,
    actionComposable: (@Composable () -> Unit)? = null,
    items: List<OverflowMenuData>
) {
    // Hoisted here and passed as menuState so the item onClick below can close the same menu the
    // button opened.
    val expanded = remember { mutableStateOf(false) }

    OverflowMenuContainer(
        modifier = modifier,
        menuState = expanded
    ) {
        // Composed above all items, with no access to the menu state, so it cannot close the menu
        // by itself.
        actionComposable?.invoke()
        items.forEach { item ->
            DropdownMenuItem(
                text = { Text(item.title) },
                onClick = { expanded.value = false; item.onClick?.invoke() }
            )
        }
    }
}

@Composable
fun OverflowMenuWithShareButton(
    title: String,
    items: List<String>,
    shareFunction: (String) -> Unit
) {
    val expanded = remember { mutableStateOf(false) }

    OverflowMenuContainer(
        modifier = Modifier,
        menuState = expanded
    ) {
        items.forEach { item ->
            DropdownMenuItem(
                text = { Text(item) },
                onClick = { expanded.value = false }
            )
        }
        // Always the last entry, after every string item; it closes the menu, then hands title to
        // shareFunction.
        DropdownMenuItem(
            text = { Text(title) },
            onClick = {
                expanded.value = false
                shareFunction(title)
            }
        )
    }
}
