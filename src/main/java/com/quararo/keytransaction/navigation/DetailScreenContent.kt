/*
 * Builds the composable body shown for a navigation destination, choosing a screen by the
 * destination's kind. Loading destinations show the errors screen, Empty destinations show the
 * entity tags screen and Result destinations show the entity teams screen. Each branch turns that
 * screen's navigation callbacks into route strings and passes them to safeNavigate on the given
 * NavController. Every screen is given a null navController along with these callbacks. A
 * DeepLinkSpec of any other kind matches no branch and shows nothing.
 */
package com.quararo.keytransaction.navigation

import destinations.DeepLinkSpec
import destinations.EmptyDestination
import destinations.LoadingDestination
import destinations.ResultDestination
import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.quararo.keytransaction.ui.entityTagsRoute
import com.quararo.keytransaction.ui.entityTeamsRoute
import com.quararo.keytransaction.ui.errorsRoute
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.core.ext.navigateToDashboardDetail
import com.newrelic.core.ext.safeNavigate
import com.newrelic.domain.entity.ui.model.TeamDetail
import com.newrelic.feature.teams.search.TeamSectionSearchType
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal fun detailScreenContent(
    destination: DeepLinkSpec,
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    onSelect: (String) -> Unit,
    navController: NavController,
    rootId: String,
    enabled: Boolean
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    when (destination) {
        is LoadingDestination -> {
            // Builds the trace detail route under rootId and inserts the values as given; for
            // example, guid g1, traceId t1 and filterSet f give
            // "<rootId>/apm_trace_detail_route/g1?traceId=t1&filterSet=f".
            val errorFailureNavigation =
                { guid: String, traceId: String, filterSet: String ->
                    val url = "$rootId/apm_trace_detail_route/$guid?traceId=$traceId&filterSet=$filterSet"
                    navController.safeNavigate(url)
                }

            // Only the title goes through Uri.encode, so "CPU load" becomes "CPU%20load"; time,
            // type, config and filter are inserted unchanged.
            val errorEntityNavigation = { guid: String, title: String, time: String, type: String, config: String, filter: String ->
                val url = "generic_viz_detail_route/$guid/${Uri.encode(title)}?time=$time" +
                        "&type=$type&config=$config&filter=$filter"
                navController.safeNavigate(url)
            }

            errorsRoute(
                scaffoldState = scaffoldState,
                snackbarMessage = null,
                onBackClick = onBack,
                onItemSelect = onSelect,
                goToErrorTransaction = errorFailureNavigation,
                goToEntity = errorEntityNavigation,
                navController = null
            )
        }
        is EmptyDestination -> {
            entityTagsRoute(
                scaffoldState = scaffoldState,
                snackbarMessage = null,
                onBackClick = onBack,
                navController = null
            )
        }
        is ResultDestination -> {
            // Passes the guid and title on to the dashboard detail navigation, together with the
            // enabled flag this function receives.
            val navigateToDashboard: (String, String) -> Unit = { guid, title ->
                navController.navigateToDashboardDetail(guid, title, enabled)
            }

            // Serializes the team detail to JSON with Gson through the instrumentation wrapper,
            // then URL-encodes it as UTF-8 so that braces, quotes and ampersands can travel as one
            // query value; URLEncoder turns spaces into plus signs.
            val navigateToDetailedSectionSearchScreen: (TeamDetail, TeamSectionSearchType) -> Unit = { teamDetail, sectionSearchType ->
                val teamDetailJson = URLEncoder.encode(
                    GsonInstrumentation.toJson(Gson(), teamDetail),
                    StandardCharsets.UTF_8.toString()
                )
                val deepLink =
                    StringBuilder("team_section_search_route").apply {
                        // Yields "team_section_search_route?team_detail_arg=<encoded
                        // JSON>&team_section_search_type=<type>"; the search type is appended
                        // through its string form without encoding.
                        append("?")
                        append("team_detail_arg")
                        append("=")
                        append(teamDetailJson)
                        append("&")
                        append("team_section_search_type")
                        append("=")
                        append(sectionSearchType)
                    }
                navController.safeNavigate(deepLink.toString())
            }

            entityTeamsRoute(
                scaffoldState = scaffoldState,
                snackbarMessage = null,
                onBackClick = onBack,
                goToDashboardDetail = navigateToDashboard,
                goToTeamDetail = navigateToDetailedSectionSearchScreen,
                navController = null
            )
        }
    }
}
