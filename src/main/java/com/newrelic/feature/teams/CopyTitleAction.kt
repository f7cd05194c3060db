/*
 * Copies the resource title to the clipboard as an annotated string, then sets the entry at index
 * in the shared expanded-flag list to false.
 */
package com.newrelic.feature.teams

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.newrelic.domain.entity.ui.model.TeamDetail

internal class CopyTitleAction(
    private val clipboardManager: ClipboardManager,
    private val resource: TeamDetail.Entity.Resource,
    private val expandedFlags: SnapshotStateList<Boolean?>,
    private val index: Int
) {
    operator fun invoke() {
        clipboardManager.setText(AnnotatedString(resource.title))
        // Runs after the clipboard write, so an index outside the list throws only once the text
        // is already set.
        expandedFlags[index] = false
    }
}
