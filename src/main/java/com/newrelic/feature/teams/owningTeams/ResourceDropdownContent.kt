/*
 * Fills a resource's dropdown menu with copy and open actions. Each action does its work and then
 * closes the menu by setting this item's entry in the shared flag list to false.
 */
package com.newrelic.feature.teams.owningTeams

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

private class ResourceDropdownContent(
    private val resource: TeamDetail.Entity.Resource,
    private val enabled: Boolean,
    private val clipboard: ClipboardManager,
    private val flags: SnapshotStateList<Boolean>,
    private val index: Int,
    private val context: Context
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scopeRaw: ColumnScope) {
        with(scopeRaw) {
            // The comparison ignores case, so a title "Docs" with content "docs" counts as a match
            // and gets no separate copy item.
            val titleMatches = resource.title.equals(resource.content, ignoreCase = true)
            if (!titleMatches) {
                DropdownMenuItem(
                    text = { Text("Copy '${resource.title}'") },
                    onClick = {
                        clipboard.setText(AnnotatedString(resource.title))
                        flags[index] = false
                    }
                )
            }
            // The item that copies the content is always shown, so the menu is never empty.
            DropdownMenuItem(
                text = { Text("Copy '${resource.content}'") },
                onClick = {
                    clipboard.setText(AnnotatedString(resource.content))
                    flags[index] = false
                }
            )
            // The open item appears only when the resource is enabled. It hands the content to the
            // system as a URI to view.
            if (enabled) {
                DropdownMenuItem(
                    text = { Text("Open to ${resource.content}") },
                    onClick = {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(resource.content))
                        context.startActivity(intent)
                        flags[index] = false
                    }
                )
            }
        }
    }
}
