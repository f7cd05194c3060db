/*
 * Builds two dropdown menu entries for a team member, one copying the name and one copying the
 * email to the clipboard. Each click also sets this member's flag in the shared boolean list to
 * false. The invoke operator is an extension on ColumnScope, so it can only be called from column
 * content such as a menu body.
 */
package com.newrelic.feature.teams

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.newrelic.domain.entity.ui.model.TeamDetail

private class MemberMenuContent(
    private val member: TeamDetail.Entity.Member,
    private val clipboardManager: ClipboardManager,
    private val list: SnapshotStateList<Boolean>,
    private val index: Int
) {
    @Composable
    operator fun ColumnScope.invoke() {
        DropdownMenuItem(
            text = { Text(text = "Copy '${member.user.name}'") },
            onClick = {
                clipboardManager.setText(text = AnnotatedString(text = member.user.name))
                list[index] = false
            }
        )
        DropdownMenuItem(
            text = { Text(text = "Copy '${member.user.email}'") },
            onClick = {
                clipboardManager.setText(text = AnnotatedString(text = member.user.email))
                list[index] = false
            }
        )
    }
}
