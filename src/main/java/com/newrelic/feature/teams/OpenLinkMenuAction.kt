/*
 * Opens a link resource's content through an ACTION_VIEW intent, which lets the system choose the
 * handler, then closes that resource's dropdown by clearing its entry in expandedFlags.
 */
package com.newrelic.feature.teams

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.newrelic.domain.entity.ui.model.TeamDetail

/** Context menu action: open URI with system intent and close menu. */
internal class OpenLinkMenuAction(
  private val context: Context,
  private val resource: TeamDetail.Entity.Resource,
  private val expandedFlags: SnapshotStateList<Boolean>,
  private val index: Int
) : Function0<Unit> {
  override fun invoke() {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(resource.content))
    context.startActivity(intent)
    // This line runs only if startActivity returns normally, so the menu closes after the launch
    // request.
    expandedFlags[index] = false
  }
}
