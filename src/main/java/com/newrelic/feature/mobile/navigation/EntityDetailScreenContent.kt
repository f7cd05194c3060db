/*
 * Chooses and composes the screen for the current entity detail route, and hands each screen
 * callbacks that navigate elsewhere. The constructor captures the route, the scaffold state, the
 * back and item handlers, the nav controller, the entity GUID and the dashboard flag once. Invoke
 * then reads them on each composition. In the list-style sections, the same entity GUID seeds both
 * the row-click detail navigation and the triple-dot list navigation, so both land under one
 * entity's routes. Chart clicks get their GUID from the chart callback's own argument, not from
 * this class.
 */
package com.newrelic.feature.mobile.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.routes.CrashesRoute
import app.routes.EntityDetailRoute
import app.routes.HandledExceptionsRoute
import app.routes.HttpErrorsRoute
import app.routes.HttpRequestsRoute
import app.routes.IssuesRoute
import app.routes.MetricsExplorerRoute
import app.routes.TagsRoute
import app.routes.TeamsRoute
import com.newrelic.feature.alert.compose.issue.listByEntity.IssueListByEntityRoute
import com.newrelic.feature.mobile.ui.MobileEntityCrashesRoute
import com.newrelic.feature.mobile.ui.MobileEntityHandledExceptionsRoute
import com.newrelic.feature.mobile.ui.MobileEntityHttpErrorsRoute
import com.newrelic.feature.mobile.ui.httpRequestsRoute
import com.newrelic.feature.metricsexplorer.MetricsExplorerRoute
import com.newrelic.feature.mobile.ui.MobileEntityTagsRouteContent
import com.newrelic.feature.explorer.entitydetail.genericentityteams.GenericEntityTeamsRoute

/**
 * Holds the inputs shared by the screens. onItemClick becomes the drop-down action of each list
 * screen. onBackClick also serves as the retry handler for Issues. viewModel is passed to the
 * metrics explorer as its content. showDashboard reaches only the Teams screen, through
 * DashboardDetailNavigation.
 */
internal class EntityDetailScreenContent(
    private val route: EntityDetailRoute?,
    private val scaffoldState: ScaffoldState,
    private val onBackClick: () -> Unit,
    private val onItemClick: (String) -> Unit,
    private val viewModel: (String, String, String?, String?, String?) -> Unit,
    private val navController: NavController,
    private val entityGuid: String,
    private val showDashboard: Boolean
) {

    /**
     * Runs during composition, so every recomposition builds new navigation objects. Each of them
     * keeps nothing beyond what it is constructed with, so rebuilding them does not change where a
     * click leads. For Tags, MobileEntityTagsRouteContent is built and then invoked at once.
     * hiltViewModel() resolves its view model from the view model store owner that is current in
     * the composition.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A null route, or a type not listed here, composes nothing. HTTP request list items do
        // nothing on click, while errors, crashes and handled exceptions open their detail
        // screens. Every chart click opens the shared generic_viz_detail_route. Issues always
        // passes the fixed entityName "Issues".
        // Teams open dashboards pinned only when showDashboard is true.
        when (route) {
            is HttpRequestsRoute -> httpRequestsRoute(
                scaffoldState = scaffoldState,
                null,
                onBackClick = onBackClick,
                onDropDownAction = onItemClick,
                onClickItemsNavigation = IgnoreThreeStrings,
                onTripleDotDropDownClick = HttpRequestsListNavigation(navController, entityGuid),
                onChartClickNavigation = GenericVizDetailNavigationForHttpRequests(navController),
                null
            )
            is IssuesRoute -> IssueListByEntityRoute(
                scaffoldState = scaffoldState,
                onRetry = onBackClick,
                onItemClick = IssueDetailNavigation(navController, entityGuid),
                title = "Issues"
            )
            is HttpErrorsRoute -> MobileEntityHttpErrorsRoute(
                scaffoldState = scaffoldState,
                null,
                onBackClick = onBackClick,
                onDropDownAction = onItemClick,
                onClickItemsNavigation =HttpErrorDetailNavigation(navController, entityGuid),
                onTripleDotDropDownClick =
                    HttpErrorsListNavigation(navController, entityGuid),
                onChartClickNavigation = GenericVizDetailNavigationForHttpErrors(navController),
                null
            )
            is CrashesRoute -> MobileEntityCrashesRoute(
                scaffoldState = scaffoldState,
                null,
                onBackClick = onBackClick,
                onDropDownAction = onItemClick,
                onClickItemsNavigation =CrashesDetailNavigation(navController, entityGuid),
                onTripleDotDropDownClick =
                    CrashesListNavigation(navController, entityGuid),
                onChartClickNavigation = GenericVizDetailNavigationForCrashes(navController),
                null
            )
            is HandledExceptionsRoute -> MobileEntityHandledExceptionsRoute(
                scaffoldState = scaffoldState,
                null,
                onBackClick = onBackClick,
                onDropDownAction = onItemClick,
                onClickItemsNavigation =HandledExceptionsDetailNavigation(navController, entityGuid),
                onTripleDotDropDownClick =
                HandledExceptionsListNavigation(navController, entityGuid),
                onChartClickNavigation = GenericVizDetailNavigationForHandledExceptions(navController),
                null
            )
            is MetricsExplorerRoute -> MetricsExplorerRoute(
                scaffoldState = scaffoldState,
                onBack = onBackClick,
                content = viewModel
            )
            is TagsRoute -> MobileEntityTagsRouteContent(
                scaffoldState = scaffoldState,
                onBack = onBackClick,
                viewModel = hiltViewModel()
            )()
            is TeamsRoute -> GenericEntityTeamsRoute(
                scaffoldState = scaffoldState,
                onBack = onBackClick,
                onDashboardClick = DashboardDetailNavigation(navController, showDashboard),
                onSeeMoreClick = TeamSectionSearchNavigation(navController)
            )
        }
    }
}
