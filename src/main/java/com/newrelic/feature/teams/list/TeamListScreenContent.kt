/*
 * Draws the team list screen as a composable function object: a search bar on top, then a body
 * chosen by the state given to the constructor. Search text is only reported through
 * onSearchChanged, and what the list shows comes entirely from that state, so this class just
 * renders and reports clicks. Loading and error states show the shared loading screen. A list
 * state shows one row per team with a favorite button and a tap action that passes the team's
 * guid. Row shapes and dividers make the rows read as one rounded card.
 */
package com.newrelic.feature.teams.list

import analytics.AnalyticsEvents
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import tracking.Analytics
import app.icons.Icons2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import app.team.ErrorState
import app.team.LoadingState
import app.team.Team
import app.team.TeamListState
import app.team.TeamsUiState
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.button.FavoritedButton
import com.newrelic.core.ui.list.ListItemWithButton
import com.newrelic.core.ui.navigation.nrSearchTopAppBar

class TeamListScreenContent(
    private val onSearchChanged: (String) -> Unit,
    private val onBack: () -> Unit,
    private val state: TeamListState?,
    private val onFavoriteClick: (Team) -> Unit,
    private val onTeamClick: (String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Column(
            Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Search field focus records an analytics event only when focus is gained, never when
            // it is lost.
            nrSearchTopAppBar(
                hint = "Search for Teams...",
                onQueryChange = onSearchChanged,
                icon = Icons.Default.Close,
                iconDescription = "Clear search",
                navigationIcon = Icons2.ArrowBack,
                navigationDescription = "back",
                onNavigate = { onBack() },
                hasFocus = {
                    if (it) Analytics.recordEvent(AnalyticsEvents.TEAMS_SEARCH_FOCUSED)
                }
            )
            // A null state, or any TeamListState subtype not listed, falls to the empty branch, so
            // only the search bar is drawn.
            when (state) {
                is LoadingState -> LoadingScreen(state = LoadingScreenState.LOADING)
                is ErrorState -> LoadingScreen(state = LoadingScreenState.ERROR)
                is TeamsUiState -> {
                    // A non-null filtered list takes priority even when it is empty, so a query
                    // with no matches shows no rows rather than every team; null means no filter
                    // is active.
                    val teams = state.filtered ?: state.teams
                    LazyColumn(
                        Modifier.testTag("teams_list")
                    ) {
                        // The lambda parameter is the row index, and its position decides the
                        // row's corner shape and whether a divider follows it.
                        items(teams.size) {
                            // Corner sizes are percentages
                            val roundedRectShapeTop =
                                RoundedCornerShape(25, 25, 0, 0)
                            val roundedRectShapeCenter =
                                RoundedCornerShape(0, 0, 0, 0)
                            val roundedRectShapeBottom =
                                RoundedCornerShape(0, 0, 25, 25)
                            val team = teams[it]
                            ListItemWithButton(
                                modifier = when (it) {
                                    // The first row rounds only its top corners, the last row only
                                    // its bottom corners, and middle rows stay square. With a
                                    // single team, index 0 matches this branch before the last-row
                                    // branch, so that lone row gets rounded top corners only.
                                    0-> Modifier
                                        .clip(roundedRectShapeTop)
                                        .background(MaterialTheme.colorScheme.surfaceVariant)
                                    teams.size - 1 -> Modifier
                                        .clip(roundedRectShapeBottom)
                                        .background(MaterialTheme.colorScheme.surfaceVariant)
                                    else -> Modifier
                                        .clip(roundedRectShapeCenter)
                                        .background(MaterialTheme.colorScheme.surfaceVariant)
                                },
                                header = team.name,
                                onClick = { onTeamClick(team.guid) },
                                button = {
                                    FavoritedButton(
                                        Modifier.padding(4.dp),
                                        {
                                            // The analytics event is recorded before the favorite
                                            // callback, on every click, whether or not the team is
                                            // already a favorite.
                                            Analytics.recordEvent(AnalyticsEvents.TEAMS_FAVOURITE_CLICKED)
                                            onFavoriteClick(team)
                                        },
                                        team.isFavorite
                                    )
                                },
                                content = { TeamListRowEmptyContent() }
                            )
                            // No divider is drawn after the last row; with three teams, dividers
                            // follow indices 0 and 1 only.
                            if (!it.equals(teams.size - 1)) {
                                HorizontalDivider()
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
