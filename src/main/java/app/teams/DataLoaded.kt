/*
 * Team detail state carrying a loaded team detail.
 */
package app.teams

import com.newrelic.domain.entity.ui.model.TeamDetail

data class DataLoaded(
    val teamDetail: TeamDetail
) : TeamDetailState
