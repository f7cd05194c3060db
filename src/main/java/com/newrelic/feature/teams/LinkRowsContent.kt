/*
 * Lays out a team's link resources as rows, and a long press on a row opens that row's dropdown
 * menu. Menu visibility is kept in expandedFlags, indexed by each resource's position in
 * ref.element. The row's long-press action, the menu's dismiss action and the menu items all read
 * or write that same entry. A row is clickable only if its content passes URLUtil.isValidUrl,
 * which also decides whether its icon shows and whether the open item appears. Dividers and the
 * See more button depend on linkCount, not on the list's size.
 */
package com.newrelic.feature.teams

import android.content.Context
import android.webkit.URLUtil
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.OpenInNew
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.icon
import com.newrelic.domain.entity.ui.model.TeamDetail
import com.newrelic.feature.teams.search.TeamSectionSearchType
import kotlin.jvm.internal.Ref

/** Adds a row per link, divider between rows, optional "See more" button, and menu. */
internal class LinkRowsContent(
  private val ref: Ref.ObjectRef<List<TeamDetail.Entity.Resource>>,
  private val isExpanded: Boolean,
  private val linkCount: Int,
  private val detail: TeamDetail,
  private val onSeeMore: (TeamSectionSearchType, TeamDetail) -> Unit,
  private val expandedFlags: SnapshotStateList<Boolean>,
  private val context: Context,
  private val clipboardManager: ClipboardManager
) {
  @Composable
  operator fun invoke() {
    Column(
      modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
    ) {
      // One collapsed menu state per link
      ref.element.forEachIndexed { index, _ ->
        // Appends one false per link not yet tracked so expandedFlags[indexVal] below has an entry for every row.
        if (index >= expandedFlags.size) expandedFlags.add(false)
      }
      // This loop runs after the padding loop above, so expandedFlags[indexVal] is always in range
      // here.
      ref.element.forEachIndexed { indexVal, resource ->
        val isClickable = URLUtil.isValidUrl(resource.content)
        Column {
          // remember(indexVal) keeps one long-press action per row across recompositions instead
          // of creating a new one each time.
          Row(
            modifier = Modifier
              .fillMaxWidth()
              .combinedClickable(
                onLongClick = remember(indexVal) { ExpandLinkAction(expandedFlags, indexVal) },
                onClick = LinkRowClickAction(context, resource, isClickable)
              )
              .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
          ) {
            Text(
              text = resource.type,
              color = MaterialTheme.colorScheme.onSurface,
              style = MaterialTheme.typography.bodyMedium
            )
            Text(
              text = resource.title,
              color = MaterialTheme.colorScheme.onSurface,
              style = MaterialTheme.typography.bodyMedium
            )
            // An invalid URL gets a fully transparent icon rather than no icon, so the icon still
            // takes its space and the type and title stay in the same place on every row.
            icon(
              Icons.AutoMirrored.Rounded.OpenInNew,
              "Open in new tab",
              if (isClickable) Modifier else Modifier.alpha(0.0f)
            )
          }
          // Draws a divider under every row except the last counted one: with linkCount 3, rows 0
          // and 1 get a divider and row 2 does not; with linkCount 1, no row does.
          if (linkCount > 1 && indexVal < linkCount - 1) {
            Divider(Modifier.fillMaxWidth())
          }
          DropdownMenu(
            expanded = expandedFlags[indexVal],
            onDismissRequest = remember(indexVal) { CollapseLinkAction(expandedFlags, indexVal) }
          ) {
            LinkMenuItems(
              indexVal, context, expandedFlags, clipboardManager, resource, isClickable
            )(this)
          }
        }
      }
      // Shown only while the section is collapsed and there are more than four links: linkCount 5
      // shows it, linkCount 4 does not.
      if (!isExpanded && linkCount > 4) {
        EntityTeamsLinksSectionSeeMore(
          TeamSectionSearchType.TEAM_LINKS, detail, onSeeMore
        )
      }
    }
  }
}
