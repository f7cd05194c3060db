/*
 * Builds the dropdown menu content for one link resource. Two items always appear, and a third
 * item that opens the link appears only when canOpen is true. Every item's action gets the same
 * expandedFlags and index, so each one can close this row's menu.
 */
package com.newrelic.feature.teams

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ClipboardManager
import com.newrelic.domain.entity.ui.model.TeamDetail

/** Dropdown menu content: two clipboard items and, for valid URLs, an open item. */
internal class LinkMenuItems(
  private val index: Int,
  private val context: Context,
  private val expandedFlags: SnapshotStateList<Boolean>,
  private val clipboardManager: ClipboardManager,
  private val resource: TeamDetail.Entity.Resource,
  private val canOpen: Boolean
) {
  @Composable
  operator fun invoke(scope: ColumnScope) {
    // Items render in the order they are declared, so this item is always first in the menu.
    DropdownMenuItem(
      text = { LinkMenuItemLabel(resource)() },
      onClick = LinkMenuItemAction(clipboardManager, resource, expandedFlags, index)
    )
    DropdownMenuItem(
      text = { LinkMenuItemLabelCopy(resource)() },
      onClick = CopyLinkMenuAction(clipboardManager, resource, expandedFlags, index)
    )
    // LinkRowsContent passes URLUtil.isValidUrl(content) here, so a resource whose content is not
    // a URL gets no open item.
    if (canOpen) {
      DropdownMenuItem(
        text = { OpenToLabelContent(resource)() },
        onClick = OpenLinkMenuAction(context, resource, expandedFlags, index)
      )
    }
  }
}
