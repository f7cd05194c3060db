/*
 * Wraps one EntityTeamsLinksSection call so it can be run again later with the detail, onSeeMore
 * and isExpanded values captured when the object was built.
 */
package com.newrelic.feature.teams

import androidx.compose.runtime.Composable
import com.newrelic.domain.entity.ui.model.TeamDetail
import com.newrelic.feature.teams.search.TeamSectionSearchType

/** Re-runs [EntityTeamsLinksSection] with the captured arguments. */
internal class LinksSectionRecomposeScope(
  private val detail: TeamDetail,
  private val onSeeMore: (TeamSectionSearchType, TeamDetail) -> Unit,
  private val isExpanded: Boolean
) {
  @Composable
  operator fun invoke() {
    EntityTeamsLinksSection(
      detail,
      onSeeMore,
      isExpanded
    )
  }
}
