/*
 * Composable column content that shows three dropdown items, which copy the pair's first string,
 * its second string, or both to the clipboard. Every click writes false for the pair into the
 * shared map, which is the same kind of map that the toggle and collapse actions write to. The
 * ColumnScope receiver is never read.
 */
package com.newrelic.core.ui.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

class KeyValueMenuContent(
    private val pair: Pair<String, String>,
    private val map: MutableMap<Pair<String, String>, Boolean>,
    private val clipboard: ClipboardManager,
) : @Composable ColumnScope.() -> Unit {
    // Each item closes the menu for this entry before copying to the clipboard.
    @Composable
    override fun invoke(self: ColumnScope): Unit {
        // The map write comes before the clipboard call, so the entry is already updated if
        // setText throws.
        DropdownMenuItem(
            text = {
                Text(
                    "Copy '${pair.first}'",
                    color = MaterialTheme.colorScheme.onSurface
                )
            },
            onClick = {
                map[pair] = false
                clipboard.setText(AnnotatedString(pair.first))
            },
        )
        DropdownMenuItem(
            text = {
                Text(
                    "Copy '${pair.second}'",
                    color = MaterialTheme.colorScheme.onSurface
                )
            },
            onClick = {
                map[pair] = false
                clipboard.setText(AnnotatedString(pair.second))
            },
        )
        // The combined text joins the two strings with a colon and a space, so the pair ("a", "b")
        // copies "a: b".
        DropdownMenuItem(
            text = { Text("Copy both", color = MaterialTheme.colorScheme.onSurface) },
            onClick = {
                map[pair] = false
                clipboard.setText(AnnotatedString("${pair.first}: ${pair.second}"))
            },
        )
    }
}
