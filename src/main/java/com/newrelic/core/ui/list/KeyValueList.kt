/*
 * Shows string maps as key/value lists in Jetpack Compose. Long-pressing an entry toggles a menu
 * that copies the entry as "key:value", just its key, or just its value to the clipboard, and each
 * menu item closes the menu after copying. KeyValueList lays out every entry at once in a Column.
 * KeyValueListWithStickyHeaders puts the entries in a LazyColumn, grouped under a sticky header
 * for each leading character. LogAttributeKeyValueList reports taps by position and adds an action
 * button to each row. The first two track open menus in a state map keyed by the (key, value)
 * pair, and the third in a state list indexed by entry order.
 */
package com.newrelic.core.ui.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Assignment
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun KeyValueList(map: Map<String, String>) {
    // The clipboard is read from the composition locals here because the click callbacks below run
    // outside composition and cannot read it themselves.
    val clipboardManager = LocalClipboardManager.current

    // The map is keyed by the whole (key, value) pair and is remembered without a key, so it
    // survives when the map changes. If an entry's value changes, it becomes a new pair whose menu
    // starts closed, and the old pair's flag stays in the map unused.
    val menuExpandedState = remember {
        mutableStateMapOf<Pair<String, String>, Boolean>()
    }

    Column {
        // Entries appear in the map's iteration order. Map keys are unique, so no two rows share a
        // pair or a menu flag.
        map.toList().forEach {
            // A pair with no flag yet counts as closed, so every menu starts hidden until its
            // first long press.
            val isExpanded = menuExpandedState[it] ?: false
            // A plain click does nothing, and a long click flips the flag captured in isExpanded
            // for this composition. A long press on an open entry therefore closes its menu.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(8.dp, 0.dp)
                    .combinedClickable(
                        onClick = {
                            // do nothing normal click
                        },
                        onLongClick = {
                            menuExpandedState[it] = !isExpanded
                        }
                    )
            ) {
                Text(
                    text = it.first,
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelLarge
                )
                Text(
                    text = it.second,
                    modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall
                )
                // The menu is declared inside the entry's Column, so it is anchored to that entry
                // and pops up beside it.
                DropdownMenu(
                    expanded = isExpanded,
                    onDismissRequest = { menuExpandedState[it] = false }
                ) {
                    // Copies without a space around the colon. For example, key "host" and value
                    // "web-1" copy as "host:web-1". Setting the flag to false afterwards hides the
                    // menu.
                    DropdownMenuItem(
                        text = { Text("Copy") },
                        onClick = {
                            clipboardManager.setText(
                                AnnotatedString(
                                    text = "${it.first}:${it.second}"
                                )
                            )
                            menuExpandedState[it] = false
                        }
                    )
                    HorizontalDivider()
                    DropdownMenuItem(
                        text = { Text("Copy Key") },
                        onClick = {
                            clipboardManager.setText(
                                AnnotatedString(
                                    text = it.first
                                )
                            )
                            menuExpandedState[it] = false
                        }
                    )
                    HorizontalDivider()
                    DropdownMenuItem(
                        text = { Text("Copy Value") },
                        onClick = {
                            clipboardManager.setText(
                                AnnotatedString(
                                    text = it.second
                                )
                            )
                            menuExpandedState[it] = false
                        }
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun KeyValueListWithStickyHeaders(map: Map<String, String>) {
    // As in KeyValueList, the clipboard is captured during composition for use in the menu
    // callbacks.
    val clipboardManager = LocalClipboardManager.current

    // Open-menu flags keyed by (key, value) pair and kept across recompositions. Each lazy item
    // reads its own entry.
    val menuExpandedState = remember {
        mutableStateMapOf<Pair<String, String>, Boolean>()
    }

    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // Groups entries by the first character of each key, and headers follow the order in which
        // each character first appears. Every key must be non-empty, because first() on an empty
        // string throws NoSuchElementException. Grouping is case-sensitive: "apple" and "Avocado"
        // land in separate groups, both headed "A".
        map.toList().groupBy { it.first.first() }.forEach { (initial, list) ->
            stickyHeader {
                Text(
                    text = initial.uppercase(),
                    style = MaterialTheme.typography.labelMedium,
                    modifier = Modifier.padding(8.dp).fillMaxWidth()
                )
            }
            // Each pair becomes its own lazy item under the current header, so only the visible
            // rows are composed.
            items(list) { item ->
                val isExpanded = menuExpandedState[item] ?: false
                // A long click toggles this entry's flag, and a plain click is a no-op.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(8.dp, 0.dp)
                        .combinedClickable(
                            enabled = true,
                            onClick = {
                                // do nothing normal click
                            },
                            onLongClick = {
                                menuExpandedState[item] = !isExpanded
                            }
                        )
                ) {
                    Text(
                        text = item.first,
                        modifier = Modifier.padding(top = 4.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.labelLarge
                    )
                    Text(
                        text = item.second,
                        modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodySmall
                    )
                    // The menu is only shown while isExpanded is true, so writing !isExpanded here
                    // and in the items below stores false and closes it.
                    DropdownMenu(
                        expanded = isExpanded,
                        onDismissRequest = { menuExpandedState[item] = !isExpanded }
                    ) {
                        // Copies "key:value" with no separator spaces, then closes the menu.
                        DropdownMenuItem(
                            text = { Text("Copy") },
                            onClick = {
                                clipboardManager.setText(
                                    AnnotatedString(
                                        text = "${item.first}:${item.second}"
                                    )
                                )
                                menuExpandedState[item] = !isExpanded
                            }
                        )
                        HorizontalDivider()
                        DropdownMenuItem(
                            text = { Text("Copy Key") },
                            onClick = {
                                clipboardManager.setText(
                                    AnnotatedString(
                                        text = item.first
                                    )
                                )
                                menuExpandedState[item] = !isExpanded
                            }
                        )
                        HorizontalDivider()
                        DropdownMenuItem(
                            text = { Text("Copy Value") },
                            onClick = {
                                clipboardManager.setText(
                                    AnnotatedString(
                                        text = item.second
                                    )
                                )
                                menuExpandedState[item] = !isExpanded
                            }
                        )
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LogAttributeKeyValueList(
    map: Map<String, String>,
    onAction: () -> Unit,
    onItemSelected: (index: Int) -> Unit
) {
    // Captured during composition for the copy callbacks, which run as click handlers.
    val clipboardManager = LocalClipboardManager.current

    // One menu flag per entry, created from the map's size (and recreated when that size changes)
    // and indexed by position in map.entries.
    val expandedStates: MutableList<Boolean> = remember(map.size) {
        // Using a snapshot state list means writing a flag recomposes the row. If map.size
        // changes, for example from 3 to 4 entries, a fresh list of four false values replaces the
        // old one, so any open menu closes.
        List(size = map.size) { false }.toMutableStateList()
    }

    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // The index idx is both the position in map.entries and the index into expandedStates.
        // These match only while the entries keep the order they had when the list was built.
        map.entries.forEachIndexed { idx, item ->
            val isExpanded: Boolean = expandedStates[idx]
            // Each entry is added as a separate lazy item rather than through items(list). The row
            // content captures idx and item from this loop.
            item {
                // A plain click reports only the entry's position to onItemSelected. A caller that
                // needs the key must look it up by that index in the same map's entries order. A
                // long click toggles the menu.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(8.dp, 0.dp)
                        .combinedClickable(
                            onClick = {
                                onItemSelected(idx)
                            },
                            onLongClick = {
                                expandedStates[idx] = !isExpanded
                            }
                        )
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(4.dp).fillMaxWidth()
                    ) {
                        // A fixed leading icon. Only the key is shown in the row, and the value
                        // appears only through the copy actions.
                        Icon(
                            imageVector = Icons.Rounded.Person,
                            contentDescription = "Account",
                            modifier = Modifier.padding(end = 8.dp).size(24.dp)
                        )
                        Text(
                            text = item.key,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.labelLarge
                        )
                        // The weighted spacer takes up the leftover width, pushing the action
                        // button to the row's end whatever the key's length.
                        Spacer(modifier = Modifier.weight(1f))
                        // onAction takes no argument, so the caller cannot tell from this callback
                        // which row's button was pressed.
                        IconButton(
                            modifier = Modifier.padding(4.dp),
                            onClick = {
                                onAction()
                            }
                        ) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Rounded.Assignment,
                                contentDescription = "Attribute",
                                tint = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                    // Shown only while this index's flag is true. Dismissing writes !isExpanded,
                    // which is false at that point, so the menu closes.
                    DropdownMenu(
                        expanded = isExpanded,
                        onDismissRequest = { expandedStates[idx] = !isExpanded }
                    ) {
                        // Copies "key:value" from the map entry with no spaces, then clears this
                        // index's flag.
                        DropdownMenuItem(
                            text = { Text("Copy") },
                            onClick = {
                                clipboardManager.setText(
                                    AnnotatedString(
                                        text = "${item.key}:${item.value}"
                                    )
                                )
                                expandedStates[idx] = !isExpanded
                            }
                        )
                        // Copies only the key, then closes the menu through the same flag write.
                        DropdownMenuItem(
                            text = { Text("Copy Key") },
                            onClick = {
                                clipboardManager.setText(
                                    AnnotatedString(
                                        text = item.key
                                    )
                                )
                                expandedStates[idx] = !isExpanded
                            }
                        )
                        // Copies only the value, then closes the menu. Unlike the other two lists,
                        // there are no dividers between these three items.
                        DropdownMenuItem(
                            text = { Text("Copy Value") },
                            onClick = {
                                clipboardManager.setText(
                                    AnnotatedString(
                                        text = item.value
                                    )
                                )
                                expandedStates[idx] = !isExpanded
                            }
                        )
                    }
                }
            }
        }
    }
}
