/*
 * Names the team detail section a search filters and tracks.
 */
package com.newrelic.feature.teams.search

import androidx.annotation.Keep

@Keep
enum class TeamSectionSearchType {
    TEAM_MEMBER,
    TEAM_DASHBOARD,
    TEAM_LINKS;
}
