/*
 * Copies a link resource's content to the clipboard as plain text, then closes that resource's
 * dropdown menu by clearing its entry in the shared expanded-flags list.
 */
package com.newrelic.feature.teams

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.newrelic.domain.entity.ui.model.TeamDetail

/** Context menu action: copy resource content to clipboard and close menu. */
internal class CopyLinkMenuAction(
  private val clipboardManager: ClipboardManager,
  private val resource: TeamDetail.Entity.Resource,
  private val expandedFlags: SnapshotStateList<Boolean>,
  private val index: Int
) : Function0<Unit> {
  override fun invoke() {
    val text = AnnotatedString(resource.content)
    clipboardManager.setText(text)
    // Writing false to the snapshot list makes the DropdownMenu that reads this index recompose
    // and hide.
    expandedFlags[index] = false
  }
}
