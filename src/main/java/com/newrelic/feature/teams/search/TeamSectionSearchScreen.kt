/*
 * Builds a search screen for one section of a team's detail: a search bar whose hint follows the
 * view model's search type, above a scrolling area that shows the matching section. The route gets
 * the view model from Hilt and passes it, with the navigation callbacks, to the screen. The screen
 * gives the bar query and focus handlers built from that model, and the content reads the model's
 * results flow, so the bar and the list share the view model's state.
 */
package com.newrelic.feature.teams.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.icons.Icons2
import com.newrelic.core.ui.navigation.nrSearchTopAppBar
import com.newrelic.feature.teams.EntityTeamsDashboardsSection
import com.newrelic.feature.teams.EntityTeamsLinksSection
import com.newrelic.feature.teams.EntityTeamsMembersSection
import com.newrelic.feature.teams.R

@Composable
fun SetItemContentBasedOnType(model: TeamSectionSearchViewModel, onDashboardClick: (String, String) -> Unit){

    // collectAsState subscribes to the results flow, so this composable recomposes whenever the
    // flow emits a new team detail; .value takes the current snapshot.
    val teamDetail= model.results.collectAsState().value

      // Each search type shows only its own section, and only when that list is non-empty, so an
      // empty result renders nothing rather than an empty section.
      when(model.searchType){
          TeamSectionSearchType.TEAM_MEMBER -> {
              if(teamDetail.entity.members.isNotEmpty()){
                  EntityTeamsMembersSection(
                      teamDetail, null, expandedView = true
                  )
              }

          }

          TeamSectionSearchType.TEAM_DASHBOARD -> {
              if(teamDetail.entity.entities.static.isNotEmpty()){
                  EntityTeamsDashboardsSection(teamDetail, onDashboardClick, "", expandedView = true)
              }
          }

          TeamSectionSearchType.TEAM_LINKS -> {

              if(teamDetail.entity.links.isNotEmpty()){
                  EntityTeamsLinksSection(
                      teamDetail,  expandedView = true)
              }
          }

         // When no search type is set, no section is drawn.
         null->{

         }
      }

}

@Composable
fun TeamSectionSearchRoute(
    onBack: () -> Unit,
    onDashboardClick: (String, String) -> Unit,
    model: TeamSectionSearchViewModel = hiltViewModel(),
) {
    // The screen is internal, so outside the module this route is the entry point, and the model
    // defaults to the Hilt instance.
    TeamSectionSearchScreen(model, onDashboardClick, onBack)
}

@Composable
internal fun TeamSectionSearchScreen(
    model: TeamSectionSearchViewModel,
    onDashboardClick: (String, String) -> Unit,
    onBack: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The hint follows the same search type as the content below, and a null type falls back
        // to the generic search string.
        val searchHint =     when(model.searchType){
            TeamSectionSearchType.TEAM_MEMBER ->{ stringResource(R.string.nr_search_in_members)}
            TeamSectionSearchType.TEAM_DASHBOARD ->{ stringResource(R.string.nr_search_in_dashboards)}
            TeamSectionSearchType.TEAM_LINKS ->{ stringResource(R.string.nr_search_in_links)}
            null -> {
                stringResource(R.string.core_ui_search)
            }
        }
        nrSearchTopAppBar(
            hint = searchHint,
            onQueryChange = SearchQueryChange(model),
            icon = Icons.Default.Close,
            iconDescription = "Clear search",
            hasFocus = SearchFocusChange(model),
            navigationIcon = Icons2.back,
            navigationDescription = stringResource(R.string.core_ui_back_action_content_description),
            onNavigate = { onBack() },
        )
        Spacer(Modifier.height(8.dp))
        // Only this inner column scrolls, so the search bar stays in place above long result
        // lists.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SetItemContentBasedOnType(model, onDashboardClick)
        }
    }
}
