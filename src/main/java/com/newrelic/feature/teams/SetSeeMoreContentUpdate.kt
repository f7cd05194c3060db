/*
 * Captures the arguments of one SetSeeMoreContent call. Each invoke passes the saved search type,
 * team detail, nullable click callback and mask1 flags back in with the Composer it receives. It
 * ignores the flags given to invoke and sets the low bit on mask1 first.
 */
package com.newrelic.feature.teams

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.newrelic.domain.entity.ui.model.TeamDetail
import com.newrelic.feature.teams.search.TeamSectionSearchType

// Re-runs SetSeeMoreContent when its recompose scope is invalidated.
internal class SetSeeMoreContentUpdate(
    private val searchType: TeamSectionSearchType,
    private val teamDetail: TeamDetail,
    private val seeMoreClick: Function2<TeamDetail, TeamSectionSearchType, Unit>?,
    private val mask1: Int,
) : Function2<Composer, Int, Unit> {
    public override operator fun invoke(composer: Composer, ignoredFlags: Int) {
        SetSeeMoreContent(
            searchType = searchType,
            teamDetail = teamDetail,
            seeMoreClick = seeMoreClick,
            composer = composer,
            updateChangedFlags(mask1 or 1),
        )
    }
}
