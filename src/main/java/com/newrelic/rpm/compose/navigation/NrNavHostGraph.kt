package com.newrelic.rpm.compose.navigation

import android.app.Activity
import android.net.Uri
import android.util.Base64
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.context
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.safeNavigate
import com.pribeto.feature.entityfilter.navigation.addEntityListFilterGraph
import com.newrelic.feature.accounts.AccountsScreenRoutes
import com.newrelic.feature.accounts.AccountsScreenRoutes.SWITCH_ACCOUNTS_ROUTE
import com.newrelic.feature.accounts.AccountsScreenRoutes.SWITCH_ACCOUNT_SELECTOR_ROUTE
import com.newrelic.feature.accounts.AccountsScreenRoutes.addAdministrationGraph
import com.newrelic.feature.accounts.AccountsScreenRoutes.addBasicUserRestrictedScreen
import com.newrelic.feature.accounts.AccountsScreenRoutes.addInviteTeammateGraph
import com.newrelic.feature.accounts.AccountsScreenRoutes.addOtherUsersGraph
import com.newrelic.feature.accounts.AccountsScreenRoutes.addUserAndAccountsGraph
import com.newrelic.feature.alert.compose.navigation.addAlertsGraph
import com.newrelic.feature.dashboard.list.navigation.dashboardListGraph
import com.newrelic.feature.errors_inbox.navigation.zennoNoGraph
import com.newrelic.feature.explorer.entitytypes.navigation.explorerGraph
import com.newrelic.feature.feedback.navigation.feedbackGraph
import com.newrelic.feature.home.navigation.homeGraph
import com.newrelic.feature.infrastructure.ui.navigation.generateInfrastructureDetailNavigation
import com.newrelic.feature.logs.navigation.logsListGraph
import com.newrelic.feature.nrai.chat.NRAIDestination
import com.newrelic.feature.nrai.chat.nraiGraph
import com.newrelic.feature.nrql.features.history.queryHistoryGraph
import com.newrelic.feature.results.QueryResultsDestination
import com.newrelic.feature.results.QueryResultsRouteNavigation
import com.newrelic.feature.results.detail.QueryResultDetailDestination
import com.newrelic.feature.results.queryResultsGraph
import com.newrelic.feature.settings.navigation.addSettingsDestination
import com.newrelic.feature.settings.navigation.addWhatsNewDestination
import com.newrelic.feature.teams.navigation.teamListGraph
import com.newrelic.feature.teams.navigation.teamSectionSearchGraph
import com.newrelic.feature.timepicker.navigation.timePickerGraph
import com.pribeto.feature.dashboard.details.navigation.DASHBOARD_DETAIL_ROUTE_ARG
import com.pribeto.feature.dashboard.details.navigation.DASHBOARD_GUID_ARG
import com.pribeto.feature.dashboard.details.navigation.DashboardDetailGraph
import com.pribeto.feature.dashboard.details.filter.dashboardDetailFilterGraph
import com.newrelic.feature.dashboard.filter.navigation.addDashboardFilterRoute
import com.newrelic.feature.dashboard.detail.navigation.visualizationDetailGraph
import com.newrelic.feature.dashboard.dashboard.navigation.dashboardDetailVariableGraph
import com.pribeto.feature.dashboard.list.navigation.nrpDashboardListNavigation
import com.pribeto.feature.dashboard.search.navigation.nrpDashboardListSearchGraph

/**
 * Builds the whole app graph as a function of NavGraphBuilder so NavHost can apply it from its
 * builder lambda. Every callback below closes over the same navController, so all routes push onto
 * one back stack.
 */
internal class NrNavHostGraph(
    private val onBackAction: () -> Unit,
    private val onSelect: (String) -> Unit,
    private val scaffoldState: ScaffoldState,
    private val windowSizeClass: WindowSizeClass,
    private val navController: NavHostController,
    private val enabled: Boolean,
    private val accountProvider: AccountProvider,
    private val queryNavigator: (entityGuid: String, time: String, timesliceArg: String, timesliceUnitArg: String, dimension: String) -> Unit
) : (NavGraphBuilder) -> Unit {

    /**
     * Each call registers one feature's destinations and gives it callbacks that turn user actions
     * into routes. Features that are handed navController only through these lambdas cannot
     * navigate on their own.
     */
    override operator fun invoke(builder: NavGraphBuilder) {
        // A dashboard tapped in a team section search opens its detail, with enabled passed through.
        builder.teamSectionSearchGraph(onBackAction, NrNavHostLambda7_1(navController, enabled))
        // The picker argument is appended directly to TIME_PICKER_ROUTE, so callers must pass it
        // already in that route's path form.
        builder.timePickerGraph(
            onBackAction,
            NavigateToCustomTimePicker(navController),
            CompositeNavHostBlock3(onBackAction, navController)
        )
        // Adding a user opens the login flow; after a switch or a logout the startup opens the shell in the
        // chosen account, or asks the logged-out user to log in.
        builder.addUserAndAccountsGraph(onBackAction) { addUser, accountId ->
            NrNavHostKt.navigateToLogin(navController, addUser, accountId?.toLongOrNull())
        }
        // A switch to a user whose token is stored reloads the shell as that user.
        builder.addOtherUsersGraph(onBackAction) { _, _ ->
            (navController.context as? Activity)?.recreate()
        }
        builder.addInviteTeammateGraph(onBackAction)
        builder.teamListGraph(
            onBackAction,
            { navController.safeNavigate("team_detail_and_entities_route/$it") },
            NrNavHostLambda7(onBackAction, navController, enabled)
        )
        // The selector and filter routes are literal strings. They must match the patterns
        // zennoNoGraph registers, or navigation will not find a destination.
        builder.zennoNoGraph(
            // A tapped error group opens its detail (onSelect is the time picker's navigator).
            openEntityGroupDetail = ZennoNoDetailNavigator(navController),
            openEntitySelector = {
                navController.safeNavigate("errors_inbox_entity_selector_route?filter_to_workloads=$it")
            },
            openFilters = { navController.safeNavigate("errors_inbox_filter_route") },
            onBack = onBackAction,
            openAccountSelector = { navController.safeNavigate(SWITCH_ACCOUNTS_ROUTE) },
            // The inbox's own destinations (filters and the others as they come in).
            nestedGraphs = ZennoNoGraphBuilder(onBackAction, scaffoldState, navController),
            // The callback below stays out: zennoNoGraph takes no such parameter, and
            // handleNavigationToSearch is described nowhere in the tree.
            // PART OUT (issue 17, errors inbox): navigateToSearchScreen = {
                // PART OUT (issue 17, errors inbox): handleNavigationToSearch(
                    // PART OUT (issue 17, errors inbox): onBackAction,
                    // PART OUT (issue 17, errors inbox): scaffoldState,
                    // PART OUT (issue 17, errors inbox): navController
                // PART OUT (issue 17, errors inbox): )
            // PART OUT (issue 17, errors inbox): }
        )
        builder.addAdministrationGraph(onBackAction)
        builder.feedbackGraph(onBackAction)
        // Back, the version tap (the sizzle easter egg), the notification settings row (the push
        // devices) and the destinations nested under settings.
        builder.addSettingsDestination(
            onBackAction,
            SizzleNavigator(navController),
            DevicesNavigator(navController),
            SettingsGraphBuilder(scaffoldState, onBackAction)
        )
        builder.addWhatsNewDestination(onBackAction)
        // A tapped entity opens its detail under "home"; the mic hands the typed text to Ask AI.
        builder.homeGraph(
            scaffoldState = scaffoldState,
            adaptiveLayoutMode = windowSizeClass,
            onNavigate = AccountsHomeNavigator(navController, enabled, accountProvider),
            // The basic-user restricted screen under "home" (home/basic_user_restricted_route), where
            // TopLevelNavigation and the home entity details send a restricted user.
            modifier = { it.addBasicUserRestrictedScreen("home", onBackAction) },
            micOnClick = { navController.safeNavigate("nrai_route/${Uri.encode(it)}/") }
        )

        // Ask AI: a rating opens its feedback, a NRQL card its query results or a chart's detail; the
        // feedback and detail graphs are nested in it.
        builder.nraiGraph(
            NRAIDestination.NavCallbacks(
                onBackAction,
                NavigateToNrAiFeedback(navController),
                { query, accountId -> navController.safeNavigate(QueryResultsDestination.getRoute(query, accountId.orEmpty())) },
                { query, viz, accountId -> navController.safeNavigate(QueryResultDetailDestination.getRoute(query, viz.orEmpty(), accountId.orEmpty())) }
            ),
            scaffoldState,
            AddDetailGraphs(onBackAction),
        )

        // This is the only entity-details path here that passes accountProvider into
        // NavigateEntityArgs.
        builder.explorerGraph(
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            // PART OUT (issue 10, explorer): openLookupTables = {
                // PART OUT (issue 10, explorer): navController.safeNavigate(LOOKUP_TABLE_ROUTE + "?$TIME_ARG=${it.timeInMillis()}")
            // PART OUT (issue 10, explorer): },
            // PART OUT (issue 10, explorer): onOpenEntityDetails = { navigationParams, eventWrapper ->
                // PART OUT (issue 10, explorer): with(navController) {
                    // PART OUT (issue 10, explorer): openEntityDetails(
                        // PART OUT (issue 10, explorer): NavigateEntityArgs(
                            // PART OUT (issue 10, explorer): eventWrapper = eventWrapper,
                            // PART OUT (issue 10, explorer): navigationParams = navigationParams,
                            // PART OUT (issue 10, explorer): queryNavigator = queryNavigator,
                            // PART OUT (issue 10, explorer): navController = navController,
                            // PART OUT (issue 10, explorer): scaffoldState = scaffoldState,
                            // PART OUT (issue 10, explorer): windowSizeClass = windowSizeClass,
                            // PART OUT (issue 10, explorer): accountProvider = accountProvider,
                            // PART OUT (issue 10, explorer): onBackAction = onBackAction,
                            // PART OUT (issue 10, explorer): forOpenErrorDetail = onSelect,
                            // PART OUT (issue 10, explorer): enabled = enabled
                        // PART OUT (issue 10, explorer): )
                    // PART OUT (issue 10, explorer): )
                // PART OUT (issue 10, explorer): }
            // PART OUT (issue 10, explorer): }
            // The two callbacks above stay out: LOOKUP_TABLE_ROUTE, openEntityDetails and NavigateEntityArgs
            // are described nowhere in the tree. A tapped entity type opens its entity list.
            openEntityList = NavigateToEntityTypeInstance(navController),
        )
        // The entity-detail destinations (generic entity, tags, …) under the explorer's parent route.
        NrNavHostKt.entityDetailGraphs(builder, scaffoldState, windowSizeClass, "explorer", navController, onSelect, queryNavigator, onBackAction, enabled)
        // The entity list of one type (a tapped entity type, the APM, Browser, Mobile … menu items); a tapped entity opens its detail under "explorer".
        com.newrelic.feature.explorer.entitytypeinstances.navigation.addEntityTypeInstanceListGraph(builder, scaffoldState, windowSizeClass, onBackAction, ExplorerNavigation(navController))

        // Alerts navigates with plain navigate rather than safeNavigate.
        builder.addAlertsGraph(
            scaffoldState = scaffoldState,
            onNavigateBack = { navController.popBackStack() },
            onNavigateToEntities = { navController.navigate(EntitiesRoutes.ENTITY_TYPES_ROUTE) },
            onOpenErrorDetail = onSelect,
            // A tapped issue, incident or payload opens its detail under "alerts".
            onOpenIssue = NrNavHostKt_NrNavHost_1_24(navController),
            onOpenIncident = NrNavHostKt_NrNavHost_1_25(navController),
            onOpenIncidentPayload = NrNavHostKt_NrNavHost_1_26_5(navController),
            // The account switch stays out: AccountProvider has no setLater, and the alerts screen
            // offers no account switch.
            // PART OUT (issue 14, alerts): onSwitchAccount = { targetRoute ->
                // PART OUT (issue 14, alerts): navController.navigate(AccountsScreenRoutes.SWITCH_ACCOUNT_SELECTOR_ROUTE) {
                    // launchSingleTop keeps repeated taps from stacking copies of the selector.
                    // PART OUT (issue 14, alerts): launchSingleTop = true
                    // Removes SWITCH_ROUTE and everything above it before the selector is pushed.
                    // PART OUT (issue 14, alerts): popUpTo(AccountsScreenRoutes.SWITCH_ROUTE) {
                        // PART OUT (issue 14, alerts): inclusive = true
                    // PART OUT (issue 14, alerts): }
                // PART OUT (issue 14, alerts): }
                // PART OUT (issue 14, alerts): accountProvider.setLater {
                    // Uses the same single-top and inclusive pop rules as the selector push above.
                    // PART OUT (issue 14, alerts): navController.navigate(targetRoute) {
                        // PART OUT (issue 14, alerts): launchSingleTop = true
                        // PART OUT (issue 14, alerts): popUpTo(AccountsScreenRoutes.SWITCH_ROUTE) {
                            // PART OUT (issue 14, alerts): inclusive = true
                        // PART OUT (issue 14, alerts): }
                    // PART OUT (issue 14, alerts): }
                // PART OUT (issue 14, alerts): }
            // PART OUT (issue 14, alerts): }
        )

        // This graph also receives navController directly, in addition to the callbacks.
        builder.nrpDashboardListNavigation(
            navController = navController,
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            onSearchClick = { CompositeNavHostBlock29(navController)(it to 0) },
            nestedGraphs = {
                nrpDashboardListSearchGraph(
                    navController = navController,
                    onNavigateUp = onBackAction,
                    scaffoldState = scaffoldState,
                    windowSizeClass = windowSizeClass,
                    // A tapped result opens the new dashboard detail, as the search graph's own block does.
                    onSearchItemClicked = { guid, name ->
                        navController.safeNavigate("$DASHBOARD_DETAIL_ROUTE_ARG?$DASHBOARD_GUID_ARG=${Uri.encode(guid)}&entityName=${Uri.encode(name)}&fromScreen=DASHBOARD_SEARCH")
                    },
                    onFilterNavigate = { domain, type, header, subHeader, filters ->
                        CompositeNavHostBlock28(navController)(domain, type, header, subHeader, filters?.toString() ?: "")
                    },
                )
                addEntityListFilterGraph(
                    navController = navController,
                    scaffoldState = scaffoldState,
                    windowSizeClass = windowSizeClass,
                ) {}
                // The new dashboard detail; the widget's visualization route (buildVisualizationRoute)
                // is described nowhere in the tree.
                DashboardDetailGraph.addDashboardDetailGraph(
                    graph = this,
                    navController = navController,
                    onBack = onBackAction,
                    // The filter button opens the page's filter (dashboard_detail_filter/…); the applied filters and the
                    // dashboard's JSON travel as URL-safe Base64, as its view model decodes them.
                    onItemAction = { accountId, pageGuid, header, feature, filters, json ->
                        val base64 = { s: String? -> Base64.encodeToString(s.orEmpty().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP) }
                        navController.safeNavigate("dashboard_detail_filter/$accountId/${Uri.encode(pageGuid)}/${Uri.encode(header)}/${Uri.encode(feature)}/${Uri.encode(base64(filters))}/${Uri.encode(base64(json))}")
                    },
                    onRouteSelected = {},
                    onDashboardLoaded = ParseDashboardGuid(navController),
                    onRefreshRequested = NavigateToGeneratedRoute(navController),
                    onNavigateToQueryResults = NavigateToQueryResults(navController),
                    onNavigateToLogs = NavigateToLogs(navController),
                )
                // The new dashboard's filter (attributes and values of the page's event types).
                dashboardDetailFilterGraph(navController, scaffoldState, windowSizeClass)
            },
            // The callbacks below stay out: the dashboard edit, widget, time picker and
            // ACCOUNTS_ROUTE routes, openEntityDetails and NavigateEntityArgs are described nowhere
            // in the tree.
            // PART OUT (issue 15, dashboards): addWidget = { navController.safeNavigate(DashboardGraphCreationRoutes.WIDGET_SEARCH_ROUTE) },
            openDetailDashboard = {
                navController.safeNavigate("$DASHBOARD_DETAIL_ROUTE_ARG?$DASHBOARD_GUID_ARG=$it")
            },
            // PART OUT (issue 15, dashboards): editDetailDashboard = {
                // PART OUT (issue 15, dashboards): navController.safeNavigate("$DASHBOARD_EDIT_TITLE_ROUTE_ARG?$DASHBOARD_GUID_ARG=$it")
            // PART OUT (issue 15, dashboards): },
            // PART OUT (issue 15, dashboards): editDashboard = {
                // PART OUT (issue 15, dashboards): navController.safeNavigate(EDIT_DASHBOARD_SCREEN + it)
            // PART OUT (issue 15, dashboards): },
            // PART OUT (issue 15, dashboards): onOpenEntityDetails = { params, event ->
                // PART OUT (issue 15, dashboards): navController.openEntityDetails(
                    // PART OUT (issue 15, dashboards): NavigateEntityArgs(
                        // PART OUT (issue 15, dashboards): eventWrapper = event,
                        // PART OUT (issue 15, dashboards): navigationParams = params,
                        // PART OUT (issue 15, dashboards): navController = navController,
                        // PART OUT (issue 15, dashboards): scaffoldState = scaffoldState,
                        // PART OUT (issue 15, dashboards): windowSizeClass = windowSizeClass,
                        // PART OUT (issue 15, dashboards): onBackAction = onBackAction,
                        // PART OUT (issue 15, dashboards): forOpenErrorDetail = onSelect
                    // PART OUT (issue 15, dashboards): )
                // PART OUT (issue 15, dashboards): )
            // PART OUT (issue 15, dashboards): },
            // PART OUT (issue 15, dashboards): onSwitchAccount = {
                // PART OUT (issue 15, dashboards): navController.navigate(ACCOUNTS_ROUTE) {
                    // Single-top keeps repeated account-switch taps from stacking ACCOUNTS_ROUTE
                    // on itself.
                    // PART OUT (issue 15, dashboards): launchSingleTop = true
                // PART OUT (issue 15, dashboards): }
            // PART OUT (issue 15, dashboards): },
            // PART OUT (issue 15, dashboards): onComposerNavigate = {
                // PART OUT (issue 15, dashboards): navController.safeNavigate(DashboardGraphCreationRoutes.WIDGET_SEARCH_ROUTE)
            // PART OUT (issue 15, dashboards): },
            // PART OUT (issue 15, dashboards): onOpenTimePicker = { navController.safeNavigate(TIME_PICKER_ROUTE + it) },
        )

        // The classic list. Its card, nested destinations and switch action are empty here: the
        // "New UI" switch stores the choice, and the menu's DASHBOARDS item follows it.
        builder.dashboardListGraph(
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            content = {},
            block = {},
            onAction = {},
        )
        // The classic dashboard's filter, which its detail's filter button opens (dashboard_filter_route/…).
        builder.addDashboardFilterRoute(scaffoldState, onBackAction)
        // A classic dashboard widget's detail (viz_detail_route/…), which a widget tap opens; its time button goes to
        // onSelect as the dashboard's does, Edit query to the query results, Logs to the logs of the widget's query.
        builder.visualizationDetailGraph(
            scaffoldState, onBackAction, onSelect,
            { accountId, nrql -> navController.safeNavigate(QueryResultsDestination.getRoute(nrql.orEmpty(), accountId)) },
            NavigateToNestedLogs(navController)
        ) {}
        // A dashboard's variables, which the classic detail's menu and the new detail's variables button open.
        builder.dashboardDetailVariableGraph(onBackAction)
        // Dashboard entity details omit queryNavigator and enabled, so NavigateEntityArgs uses its
        // own defaults for them.
            // OUT (its route exists nowhere in the tree; the list graph takes no such callback): addWidget = {
                // OUT (its route exists nowhere in the tree; the list graph takes no such callback): navController.navigateToDashBoardWizard()
            // OUT (its route exists nowhere in the tree; the list graph takes no such callback): },
            // OUT (its route exists nowhere in the tree; the list graph takes no such callback): onOpenEntityDetails = { params, event ->
                // OUT (its route exists nowhere in the tree; the list graph takes no such callback): navController.openEntityDetails(
                    // OUT (its route exists nowhere in the tree; the list graph takes no such callback): NavigateEntityArgs(
                        // OUT (its route exists nowhere in the tree; the list graph takes no such callback): eventWrapper = event,
                        // OUT (its route exists nowhere in the tree; the list graph takes no such callback): navigationParams = params,
                        // OUT (its route exists nowhere in the tree; the list graph takes no such callback): navController = navController,
                        // OUT (its route exists nowhere in the tree; the list graph takes no such callback): scaffoldState = scaffoldState,
                        // OUT (its route exists nowhere in the tree; the list graph takes no such callback): windowSizeClass = windowSizeClass,
                        // OUT (its route exists nowhere in the tree; the list graph takes no such callback): onBackAction = onBackAction,
                        // OUT (its route exists nowhere in the tree; the list graph takes no such callback): forOpenErrorDetail = onSelect
                    // OUT (its route exists nowhere in the tree; the list graph takes no such callback): )
                // OUT (its route exists nowhere in the tree; the list graph takes no such callback): )
            // OUT (its route exists nowhere in the tree; the list graph takes no such callback): }) {
            // This time picker uses TIME_PICKER_ROUTE_ROOT with a timestamp query argument, not
            // TIME_PICKER_ROUTE plus a suffix.
            // OUT (its route exists nowhere in the tree; the list graph takes no such callback): navController.safeNavigate("$TIME_PICKER_ROUTE_ROOT?$TIMESTAMP_ARG=$it")
        // OUT (its route exists nowhere in the tree; the list graph takes no such callback): }
        // A tapped or generated query opens the query results (the editor with the charts); the
        // results screen is nested in the history graph.
        builder.queryHistoryGraph(
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            navigateToQuery = QueryResultsRouteNavigation(navController),
            nestedGraphs = {
                queryResultsGraph(
                    onBackClick = onBackAction,
                    navigationToVizDetail = { nrql, viz, accountId ->
                        navController.safeNavigate(QueryResultDetailDestination.getRoute(nrql, viz.orEmpty(), accountId.orEmpty()))
                    },
                    nestedGraphs = {}
                )
            }
        )
        // The time-picker context is sent as two path segments, e.g. start 1000 and end 2000 give
        // LOGS_INBOX_TIME_PICKER_ROUTE/1000/2000.
        builder.logsListGraph(
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            onBack = onBackAction,
            // The log filters and log detail routes (log_filters_route, log_detail_route/{id}?time).
            openFilters = { navController.safeNavigate("log_filters_route") },
            openLogDetail = { guid, time ->
                navController.safeNavigate("log_detail_route/" + "$guid?time=$time")
            },
            openDetailAccountSelector = { navController.safeNavigate(SWITCH_ACCOUNTS_ROUTE) },
            openAccountSelector = { navController.safeNavigate(SWITCH_ACCOUNT_SELECTOR_ROUTE) },
            openTimePicker = EntityDetailGraphs2(navController),
            openAttributes = EntityDetailGraphs3(navController),
            openPartitions = NrNavHostKtEntityDetailGraphs5(navController),
            // The log attributes, filters, partitions, detail and time-picker destinations.
            otherRoutes = EntityDetailGraphs6(scaffoldState, windowSizeClass, navController, onBackAction),
            // The two callbacks below stay out: LOGS_INBOX_TIME_PICKER_ROUTE with a start and an end,
            // and handleNavigationToSearch, are described nowhere in the tree.
            // PART OUT (issue 17, logs): updateTimePickerContext = { startMillis, endMillis ->
                // PART OUT (issue 17, logs): navController.safeNavigate(
                    // PART OUT (issue 17, logs): route = LOGS_INBOX_TIME_PICKER_ROUTE +
                            // PART OUT (issue 17, logs): "/$startMillis/$endMillis"
                // PART OUT (issue 17, logs): )
            // PART OUT (issue 17, logs): },
            // PART OUT (issue 17, logs): navigateToSearchScreen = {
                // PART OUT (issue 17, logs): handleNavigationToSearch(
                    // PART OUT (issue 17, logs): onBackAction,
                    // PART OUT (issue 17, logs): scaffoldState,
                    // PART OUT (issue 17, logs): navController
                // PART OUT (issue 17, logs): )
            // PART OUT (issue 17, logs): }
        )
        builder.nraiGraph(
            NRAIDestination.NavCallbacks(
                onBackAction,
                NavigateToNrAiFeedback(navController),
                { query, accountId -> navController.safeNavigate(QueryResultsDestination.getRoute(query, accountId.orEmpty())) },
                { query, viz, accountId -> navController.safeNavigate(QueryResultDetailDestination.getRoute(query, viz.orEmpty(), accountId.orEmpty())) }
            ),
            scaffoldState,
            AddDetailGraphs(onBackAction),
        )
        // openErrorDetail treats its string as a complete route and passes it through unchanged.
        builder.generateInfrastructureDetailNavigation(
            scaffoldState = scaffoldState,
            onBackAction = onBackAction,
            openErrorDetail = { navController.safeNavigate(it) },
            // PART OUT (issue 13, infrastructure): openDetailByNativeRequest = onSelect,
            // PART OUT (issue 13, infrastructure): openErrorSelector = { navController.safeNavigate(SWITCH_ERROR_SELECTOR_ROUTE) },
            // PART OUT (issue 13, infrastructure): openTimePicker = {
                // PART OUT (issue 13, infrastructure): navController.safeNavigate(TIME_PICKER_ROUTE + it)
            // PART OUT (issue 13, infrastructure): },
            // PART OUT (issue 13, infrastructure): openLogs = { guid, timePeriod ->
                // PART OUT (issue 13, infrastructure): navController.safeNavigate(LOG_DETAIL_DESTINATION + "$guid?time=$timePeriod")
            // PART OUT (issue 13, infrastructure): },
            // PART OUT (issue 13, infrastructure): onOpenEntityDetails = { params, event ->
                // PART OUT (issue 13, infrastructure): navController.openEntityDetails(
                    // PART OUT (issue 13, infrastructure): NavigateEntityArgs(
                        // PART OUT (issue 13, infrastructure): eventWrapper = event,
                        // PART OUT (issue 13, infrastructure): navigationParams = params,
                        // PART OUT (issue 13, infrastructure): queryNavigator = queryNavigator,
                        // PART OUT (issue 13, infrastructure): navController = navController,
                        // PART OUT (issue 13, infrastructure): scaffoldState = scaffoldState,
                        // PART OUT (issue 13, infrastructure): windowSizeClass = windowSizeClass,
                        // PART OUT (issue 13, infrastructure): onBackAction = onBackAction,
                        // PART OUT (issue 13, infrastructure): forOpenErrorDetail = onSelect,
                        // PART OUT (issue 13, infrastructure): enabled = enabled
                    // PART OUT (issue 13, infrastructure): )
                // PART OUT (issue 13, infrastructure): )
            // PART OUT (issue 13, infrastructure): }
        )
    }
}
