/*
 * Captures one EntityTeamsTitleSection call's teamDetail and changed flags. Each invoke calls it
 * again with the Composer it receives, ignoring the flags passed to invoke and setting the low bit
 * on the saved flags first.
 */
package com.newrelic.feature.teams

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.newrelic.domain.entity.ui.model.TeamDetail

// Re-runs EntityTeamsTitleSection when its recompose scope is invalidated.
internal class EntityTeamsTitleSectionUpdate(
    private val teamDetail: TeamDetail,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    public override operator fun invoke(composer: Composer, ignoredFlags: Int) {
        EntityTeamsTitleSection(
            teamDetail = teamDetail,
            composer = composer,
            updateChangedFlags(changed or 1),
        )
    }
}
