/*
 * Menu click handler that clears the row's menu flag at index, then copies only the entry's key to
 * the clipboard; an out-of-range index throws before anything is copied.
 */
package com.newrelic.core.ui.list

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

internal class CopyKeyAction(
    private val menuExpanded: SnapshotStateList<Boolean>,
    private val index: Int,
    private val clipboard: ClipboardManager,
    private val entry: Pair<String, String>
) : () -> Unit {
    override fun invoke() {
        menuExpanded[index] = false
        clipboard.setText(AnnotatedString(text = entry.first))
    }
}
