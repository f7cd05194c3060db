/*
 * Menu click handler that clears the row's menu flag, then copies key and value joined by a colon
 * and a space, so ("host", "web-1") becomes host: web-1.
 */
package com.newrelic.core.ui.list

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

internal class CopyPairAction(
    private val menuExpanded: SnapshotStateList<Boolean>,
    private val index: Int,
    private val clipboard: ClipboardManager,
    private val entry: Pair<String, String>
) : () -> Unit {
    override fun invoke() {
        menuExpanded[index] = false
        clipboard.setText(AnnotatedString("${entry.first}: ${entry.second}"))
    }
}
