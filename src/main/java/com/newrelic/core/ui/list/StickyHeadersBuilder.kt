/*
 * Lays out, for each titled section, a sticky header followed by one lazy row for each key/value
 * entry. Every row reads its expanded flag from a shared map keyed by the pair. A long-click hands
 * that flag to a toggle action, and the flag controls a dropdown of copy options. The two inline
 * copy items set the flag to false before writing text to the clipboard, and dismissing the menu
 * goes through a collapse action on the same map entry.
 */
package com.newrelic.core.ui.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

/**
 * Builds the sticky-header KeyValue section layout for [LazyListScope].
 * Each section header is sticky; rows show key/value and expand on long-click
 * to reveal copy options.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class StickyHeadersBuilder(
  private val sections: Map<String, Map<String, String>>,
  private val expandedState: MutableMap<Pair<String, String>, Boolean>,
  private val clipboardManager: ClipboardManager
) : (LazyListScope) -> Unit {
  override fun invoke(scope: LazyListScope) {
    // Sections come out in the outer map's own iteration order.
    for ((title, data) in sections) {
      scope.stickyHeader {
        StickyHeaderItem(title).invoke(this)
      }
      // Converting to a list gives the index access that items(count) needs, with rows kept in the
      // inner map's iteration order.
      val pairs = data.toList()
      scope.items(count = pairs.size) {
        val pair = pairs[it]
        // A missing key counts as collapsed, so the map needs no entry until a row is first
        // toggled.
        val expanded = expandedState[pair] == true
        Column(
          modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 8.dp)
            .combinedClickable(
              onLongClick = StickyToggleExpandedAction(expandedState, pair, expanded),
              onClick = { }
            ),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
        ) {
          Text(
            text = pair.first,
            modifier = Modifier.padding(top = 4.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelLarge
          )
          Text(
            text = pair.second,
            modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
          )
          // The menu shows only while the flag captured for this pair is true.
          DropdownMenu(
            expanded = expanded,
            onDismissRequest = StickyCollapseEntryAction(expandedState, pair)
          ) {
            DropdownMenuItem(text = StickyCopyFirstLabel(pair), onClick = StickyCopyAction(clipboardManager, expandedState, pair))
            // Copies only the value; for the pair ("host", "a1") the clipboard gets "a1".
            DropdownMenuItem(
              text = {
                Text(
                  text = "Copy '${pair.second}'",
                  color = MaterialTheme.colorScheme.onSurface
                )
              },
              onClick = {
                expandedState[pair] = false
                clipboardManager.setText(AnnotatedString(pair.second))
              }
            )

            // Copies the key and value joined by ": ", so the pair ("host", "a1") gives "host:
            // a1".
            DropdownMenuItem(
              text = StickyCopyPairLabel,
              onClick = {
                expandedState[pair] = false
                clipboardManager.setText(AnnotatedString("${pair.first}: ${pair.second}"))
              }
            )
          }
        }
      }
    }
  }
}
