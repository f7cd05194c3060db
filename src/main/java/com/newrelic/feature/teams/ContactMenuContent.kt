/*
 * Builds the dropdown entries for one contact resource inside a column. The copy entries put text
 * on the clipboard, and an optional entry launches a view intent for the content. Each entry then
 * sets the shared flag at index to false, so the menu watching that list closes after any choice.
 */
package com.newrelic.feature.teams

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.newrelic.domain.entity.ui.model.TeamDetail

// Menu entries for a contact: copy title (only when it differs from the content), copy content, and open it.
@Composable
internal fun ColumnScope.MenuContent(
    index: Int,
    context: Context,
    expandedStates: SnapshotStateList<Boolean>,
    clipboardManager: ClipboardManager,
    resource: TeamDetail.Entity.Resource,
    canOpen: Boolean,
) {
    // The comparison ignores case, so a title "Email" with content "email" shows only the content
    // copy entry, not two entries with the same text.
    if (!resource.title.equals(resource.content, ignoreCase = true)) {
        DropdownMenuItem(
            text = { Text("Copy '${resource.title}'") },
            onClick = {
                clipboardManager.setText(AnnotatedString(resource.title))
                expandedStates[index] = false
            },
        )
    }
    DropdownMenuItem(
        text = { Text("Copy '${resource.content}'") },
        onClick = {
            clipboardManager.setText(AnnotatedString(resource.content))
            expandedStates[index] = false
        },
    )
    // The caller decides canOpen, and the content is then parsed as a URI.
    if (canOpen) {
        DropdownMenuItem(
            text = { Text("Open to ${resource.content}") },
            onClick = {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(resource.content))
                context.startActivity(intent)
                expandedStates[index] = false
            },
        )
    }
}
