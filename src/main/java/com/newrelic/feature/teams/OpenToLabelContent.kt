/*
 * Renders the label for the open item in a link's dropdown: the fixed prefix "Open to " followed
 * by the raw content, with 8 dp of vertical padding.
 */
package com.newrelic.feature.teams

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.domain.entity.ui.model.TeamDetail

/** Context menu item label for "open to" link: `Open to {content}`. */
internal class OpenToLabelContent(
  private val resource: TeamDetail.Entity.Resource
) {
  @Composable
  operator fun invoke() {
    Text(
      text = "Open to " + resource.content,
      modifier = Modifier.padding(vertical = 8.dp)
    )
  }
}
