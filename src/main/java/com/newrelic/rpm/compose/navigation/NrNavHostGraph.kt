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
import com.pribeto.basemodels.common.QuerySourceHeader
import com.newrelic.feature.accounts.AccountsScreenRoutes
import com.newrelic.feature.accounts.AccountsScreenRoutes.SWITCH_ACCOUNTS_ROUTE
import com.newrelic.feature.accounts.AccountsScreenRoutes.SWITCH_ACCOUNT_SELECTOR_ROUTE
import com.newrelic.feature.accounts.AccountsScreenRoutes.addAdministrationGraph
import com.newrelic.feature.accounts.AccountsScreenRoutes.addInviteTeammateGraph
import com.newrelic.feature.accounts.AccountsScreenRoutes.addOtherUsersGraph
import com.newrelic.feature.accounts.AccountsScreenRoutes.addUserAndAccountsGraph
import com.newrelic.feature.alert.compose.navigation.addAlertsGraph
import com.newrelic.feature.dashboard.list.navigation.dashboardListGraph
import com.newrelic.feature.dashboard.dashboard.navigation.dashboardDetailGraph
import com.newrelic.feature.errors_inbox.navigation.zennoNoGraph
import com.newrelic.feature.explorer.entitytypes.navigation.explorerGraph
import com.newrelic.feature.feedback.navigation.feedbackGraph
import com.newrelic.feature.home.navigation.homeGraph
import com.newrelic.feature.infrastructure.ui.navigation.generateInfrastructureDetailNavigation
import com.newrelic.feature.logs.navigation.logsListGraph
import com.newrelic.feature.nrai.chat.NRAIDestination
import com.newrelic.feature.nrai.chat.nraiGraph
import com.newrelic.feature.nrql.features.history.queryHistoryGraph
import com.newrelic.feature.results.DashboardListNavigation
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
            // A tapped error group opens its detail; the sheet's time opens the time picker (onSelect).
            openEntityGroupDetail = ZennoNoDetailNavigator(navController),
            openEntitySelector = {
                navController.safeNavigate("errors_inbox_entity_selector_route?filter_to_workloads=$it")
            },
            openFilters = { navController.safeNavigate("errors_inbox_filter_route") },
            onBack = onBackAction,
            openAccountSelector = { navController.safeNavigate(SWITCH_ACCOUNTS_ROUTE) },
            openTimePicker = onSelect,
            // The inbox's own destinations (filters and the others as they come in).
            nestedGraphs = ZennoNoGraphBuilder(onBackAction, scaffoldState, navController),
            // The callback below stays out: zennoNoGraph takes no such parameter, and
            // handleNavigationToSearch is described nowhere in the tree.
            // OUT (zennoNoGraph takes no search callback, and handleNavigationToSearch exists nowhere): navigateToSearchScreen = {
                // OUT (zennoNoGraph takes no search callback, and handleNavigationToSearch exists nowhere): handleNavigationToSearch(
                    // OUT (zennoNoGraph takes no search callback, and handleNavigationToSearch exists nowhere): onBackAction,
                    // OUT (zennoNoGraph takes no search callback, and handleNavigationToSearch exists nowhere): scaffoldState,
                    // OUT (zennoNoGraph takes no search callback, and handleNavigationToSearch exists nowhere): navController
                // OUT (zennoNoGraph takes no search callback, and handleNavigationToSearch exists nowhere): )
            // OUT (zennoNoGraph takes no search callback, and handleNavigationToSearch exists nowhere): }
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
            // TopLevelNavigation and the home entity details send a restricted user, and the entity
            // details under "home", as the explorer's are.
            modifier = HomeGraphBuilder(onBackAction, scaffoldState, windowSizeClass, navController, onSelect, queryNavigator, enabled),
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
            // OUT (LOOKUP_TABLE_ROUTE exists nowhere, and explorerGraph takes no such callback): openLookupTables = {
                // OUT (LOOKUP_TABLE_ROUTE exists nowhere, and explorerGraph takes no such callback): navController.safeNavigate(LOOKUP_TABLE_ROUTE + "?$TIME_ARG=${it.timeInMillis()}")
            // OUT (LOOKUP_TABLE_ROUTE exists nowhere, and explorerGraph takes no such callback): },
            // OUT (openEntityDetails and NavigateEntityArgs exist nowhere, and explorerGraph takes no such callback): onOpenEntityDetails = { navigationParams, eventWrapper ->
                // OUT (openEntityDetails and NavigateEntityArgs exist nowhere, and explorerGraph takes no such callback): with(navController) {
                    // OUT (openEntityDetails and NavigateEntityArgs exist nowhere, and explorerGraph takes no such callback): openEntityDetails(
                        // OUT (openEntityDetails and NavigateEntityArgs exist nowhere, and explorerGraph takes no such callback): NavigateEntityArgs(
                            // OUT (openEntityDetails and NavigateEntityArgs exist nowhere, and explorerGraph takes no such callback): eventWrapper = eventWrapper,
                            // OUT (openEntityDetails and NavigateEntityArgs exist nowhere, and explorerGraph takes no such callback): navigationParams = navigationParams,
                            // OUT (openEntityDetails and NavigateEntityArgs exist nowhere, and explorerGraph takes no such callback): queryNavigator = queryNavigator,
                            // OUT (openEntityDetails and NavigateEntityArgs exist nowhere, and explorerGraph takes no such callback): navController = navController,
                            // OUT (openEntityDetails and NavigateEntityArgs exist nowhere, and explorerGraph takes no such callback): scaffoldState = scaffoldState,
                            // OUT (openEntityDetails and NavigateEntityArgs exist nowhere, and explorerGraph takes no such callback): windowSizeClass = windowSizeClass,
                            // OUT (openEntityDetails and NavigateEntityArgs exist nowhere, and explorerGraph takes no such callback): accountProvider = accountProvider,
                            // OUT (openEntityDetails and NavigateEntityArgs exist nowhere, and explorerGraph takes no such callback): onBackAction = onBackAction,
                            // OUT (openEntityDetails and NavigateEntityArgs exist nowhere, and explorerGraph takes no such callback): forOpenErrorDetail = onSelect,
                            // OUT (openEntityDetails and NavigateEntityArgs exist nowhere, and explorerGraph takes no such callback): enabled = enabled
                        // OUT (openEntityDetails and NavigateEntityArgs exist nowhere, and explorerGraph takes no such callback): )
                    // OUT (openEntityDetails and NavigateEntityArgs exist nowhere, and explorerGraph takes no such callback): )
                // OUT (openEntityDetails and NavigateEntityArgs exist nowhere, and explorerGraph takes no such callback): }
            // OUT (openEntityDetails and NavigateEntityArgs exist nowhere, and explorerGraph takes no such callback): }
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
            onOpenIssue = NavigateToIssueDetail(navController),
            onOpenIncident = NavigateToIncidentDetail(navController),
            onOpenIncidentPayload = NavigateToIncidentDetailPayload(navController),
            onOpenQueryResults = QueryResultsRouteNavigation(navController),
            // The account switch stays out: AccountProvider has no setLater, and the alerts screen
            // offers no account switch.
            // OUT (AccountProvider.setLater exists nowhere, and the alerts screen offers no account switch): onSwitchAccount = { targetRoute ->
                // OUT (AccountProvider.setLater exists nowhere, and the alerts screen offers no account switch): navController.navigate(AccountsScreenRoutes.SWITCH_ACCOUNT_SELECTOR_ROUTE) {
                    // launchSingleTop keeps repeated taps from stacking copies of the selector.
                    // OUT (AccountProvider.setLater exists nowhere, and the alerts screen offers no account switch): launchSingleTop = true
                    // Removes SWITCH_ROUTE and everything above it before the selector is pushed.
                    // OUT (AccountProvider.setLater exists nowhere, and the alerts screen offers no account switch): popUpTo(AccountsScreenRoutes.SWITCH_ROUTE) {
                        // OUT (AccountProvider.setLater exists nowhere, and the alerts screen offers no account switch): inclusive = true
                    // OUT (AccountProvider.setLater exists nowhere, and the alerts screen offers no account switch): }
                // OUT (AccountProvider.setLater exists nowhere, and the alerts screen offers no account switch): }
                // OUT (AccountProvider.setLater exists nowhere, and the alerts screen offers no account switch): accountProvider.setLater {
                    // Uses the same single-top and inclusive pop rules as the selector push above.
                    // OUT (AccountProvider.setLater exists nowhere, and the alerts screen offers no account switch): navController.navigate(targetRoute) {
                        // OUT (AccountProvider.setLater exists nowhere, and the alerts screen offers no account switch): launchSingleTop = true
                        // OUT (AccountProvider.setLater exists nowhere, and the alerts screen offers no account switch): popUpTo(AccountsScreenRoutes.SWITCH_ROUTE) {
                            // OUT (AccountProvider.setLater exists nowhere, and the alerts screen offers no account switch): inclusive = true
                        // OUT (AccountProvider.setLater exists nowhere, and the alerts screen offers no account switch): }
                    // OUT (AccountProvider.setLater exists nowhere, and the alerts screen offers no account switch): }
                // OUT (AccountProvider.setLater exists nowhere, and the alerts screen offers no account switch): }
            // OUT (AccountProvider.setLater exists nowhere, and the alerts screen offers no account switch): }
        )

        // This graph also receives navController directly, in addition to the callbacks.
        builder.nrpDashboardListNavigation(
            navController = navController,
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            onSearchClick = { CompositeNavHostBlock29(navController)(it to 0) },
            // The "New UI" switch turned off brings up the classic list in the new one's place.
            onSwitchChanged = NavigateToDashboardList(navController),
            // The filter button opens the entity-list filter for dashboards, as the dashboard search's does.
            onFilterClick = { filters, _, _ ->
                CompositeNavHostBlock28(navController)("VIZ", "DASHBOARD", QuerySourceHeader.DASHBOARDS.toString(), QuerySourceHeader.Feature.DASHBOARD_LIST.featureName, filters)
            },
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
            // OUT (DashboardGraphCreationRoutes exists nowhere): addWidget = { navController.safeNavigate(DashboardGraphCreationRoutes.WIDGET_SEARCH_ROUTE) },
            openDetailDashboard = {
                navController.safeNavigate("$DASHBOARD_DETAIL_ROUTE_ARG?$DASHBOARD_GUID_ARG=$it")
            },
            // OUT (DASHBOARD_EDIT_TITLE_ROUTE_ARG exists nowhere): editDetailDashboard = {
                // OUT (DASHBOARD_EDIT_TITLE_ROUTE_ARG exists nowhere): navController.safeNavigate("$DASHBOARD_EDIT_TITLE_ROUTE_ARG?$DASHBOARD_GUID_ARG=$it")
            // OUT (DASHBOARD_EDIT_TITLE_ROUTE_ARG exists nowhere): },
            // OUT (EDIT_DASHBOARD_SCREEN exists nowhere): editDashboard = {
                // OUT (EDIT_DASHBOARD_SCREEN exists nowhere): navController.safeNavigate(EDIT_DASHBOARD_SCREEN + it)
            // OUT (EDIT_DASHBOARD_SCREEN exists nowhere): },
            // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): onOpenEntityDetails = { params, event ->
                // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): navController.openEntityDetails(
                    // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): NavigateEntityArgs(
                        // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): eventWrapper = event,
                        // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): navigationParams = params,
                        // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): navController = navController,
                        // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): scaffoldState = scaffoldState,
                        // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): windowSizeClass = windowSizeClass,
                        // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): onBackAction = onBackAction,
                        // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): forOpenErrorDetail = onSelect
                    // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): )
                // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): )
            // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): },
            // OUT (ACCOUNTS_ROUTE exists nowhere, and the list screen draws no profile button): onSwitchAccount = {
                // OUT (ACCOUNTS_ROUTE exists nowhere, and the list screen draws no profile button): navController.navigate(ACCOUNTS_ROUTE) {
                    // Single-top keeps repeated account-switch taps from stacking ACCOUNTS_ROUTE
                    // on itself.
                    // OUT (ACCOUNTS_ROUTE exists nowhere, and the list screen draws no profile button): launchSingleTop = true
                // OUT (ACCOUNTS_ROUTE exists nowhere, and the list screen draws no profile button): }
            // OUT (ACCOUNTS_ROUTE exists nowhere, and the list screen draws no profile button): },
            // OUT (DashboardGraphCreationRoutes exists nowhere): onComposerNavigate = {
                // OUT (DashboardGraphCreationRoutes exists nowhere): navController.safeNavigate(DashboardGraphCreationRoutes.WIDGET_SEARCH_ROUTE)
            // OUT (DashboardGraphCreationRoutes exists nowhere): },
            // OUT (TIME_PICKER_ROUTE exists nowhere, and the list graph takes no time picker): onOpenTimePicker = { navController.safeNavigate(TIME_PICKER_ROUTE + it) },
        )

        // The classic list. A tapped row opens the dashboard's classic detail, nested in the list's graph. The "New UI"
        // switch stores the choice, then brings up the new list in the classic one's place.
        builder.dashboardListGraph(
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            content = NavigateToDashboardDetail(navController, false),
            block = { dashboardDetailGraph(onBackAction, DashboardFilterNavigation(navController), onSelect, EntityDetailGraphs8(navController)::invoke, NrNavHostEntityDetailGraphs9(navController), EntityDetailGraph10) },
            onAction = DashboardListNavigation(navController),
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
            openTimePicker = NavigateToLogsTimePicker(navController),
            openAttributes = NavigateToLogAttributes(navController),
            openPartitions = NavigateToLogPartitions(navController),
            // The log attributes, filters, partitions, detail and time-picker destinations.
            otherRoutes = LogsGraphBuilder(scaffoldState, windowSizeClass, navController, onBackAction),
            // The two callbacks below stay out: LOGS_INBOX_TIME_PICKER_ROUTE with a start and an end,
            // and handleNavigationToSearch, are described nowhere in the tree.
            // OUT (LOGS_INBOX_TIME_PICKER_ROUTE exists nowhere, and logsListGraph takes no such callback): updateTimePickerContext = { startMillis, endMillis ->
                // OUT (LOGS_INBOX_TIME_PICKER_ROUTE exists nowhere, and logsListGraph takes no such callback): navController.safeNavigate(
                    // OUT (LOGS_INBOX_TIME_PICKER_ROUTE exists nowhere, and logsListGraph takes no such callback): route = LOGS_INBOX_TIME_PICKER_ROUTE +
                            // OUT (LOGS_INBOX_TIME_PICKER_ROUTE exists nowhere, and logsListGraph takes no such callback): "/$startMillis/$endMillis"
                // OUT (LOGS_INBOX_TIME_PICKER_ROUTE exists nowhere, and logsListGraph takes no such callback): )
            // OUT (LOGS_INBOX_TIME_PICKER_ROUTE exists nowhere, and logsListGraph takes no such callback): },
            // OUT (handleNavigationToSearch exists nowhere, and logsListGraph takes no such callback): navigateToSearchScreen = {
                // OUT (handleNavigationToSearch exists nowhere, and logsListGraph takes no such callback): handleNavigationToSearch(
                    // OUT (handleNavigationToSearch exists nowhere, and logsListGraph takes no such callback): onBackAction,
                    // OUT (handleNavigationToSearch exists nowhere, and logsListGraph takes no such callback): scaffoldState,
                    // OUT (handleNavigationToSearch exists nowhere, and logsListGraph takes no such callback): navController
                // OUT (handleNavigationToSearch exists nowhere, and logsListGraph takes no such callback): )
            // OUT (handleNavigationToSearch exists nowhere, and logsListGraph takes no such callback): }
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
            // OUT (generateInfrastructureDetailNavigation takes no such callback): openDetailByNativeRequest = onSelect,
            // OUT (SWITCH_ERROR_SELECTOR_ROUTE exists nowhere): openErrorSelector = { navController.safeNavigate(SWITCH_ERROR_SELECTOR_ROUTE) },
            openTimePicker = {
                // TIME_PICKER_ROUTE exists nowhere: the picker's route is time_picker_route/{config_arg}.
                navController.safeNavigate("time_picker_route/" + it)
            },
            // OUT (LOG_DETAIL_DESTINATION exists nowhere, and the infrastructure screens draw no Logs button): openLogs = { guid, timePeriod ->
                // OUT (LOG_DETAIL_DESTINATION exists nowhere, and the infrastructure screens draw no Logs button): navController.safeNavigate(LOG_DETAIL_DESTINATION + "$guid?time=$timePeriod")
            // OUT (LOG_DETAIL_DESTINATION exists nowhere, and the infrastructure screens draw no Logs button): },
            // A tapped row hands on the entity's guid and the screen's time; they open the entity's detail
            // under "infra" (NrNavHostLambda50: EntityDetailNavigation.navigateToEntityDetail), where
            // NrNavHostLambda54 below registers the entity details.
            onOpenEntityDetails = { params, event ->
                NrNavHostLambda50(navController, accountProvider)(params, event)
                // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): navController.openEntityDetails(
                    // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): NavigateEntityArgs(
                        // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): eventWrapper = event,
                        // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): navigationParams = params,
                        // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): queryNavigator = queryNavigator,
                        // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): navController = navController,
                        // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): scaffoldState = scaffoldState,
                        // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): windowSizeClass = windowSizeClass,
                        // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): onBackAction = onBackAction,
                        // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): forOpenErrorDetail = onSelect,
                        // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): enabled = enabled
                    // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): )
                // OUT (openEntityDetails and NavigateEntityArgs exist nowhere): )
            }
        )
        // The infrastructure screen's destinations beside it: the restricted screen and the entity details
        // under "infra", the filter and saved-view routes, and a chart's full-screen detail.
        NrNavHostLambda54(onBackAction, scaffoldState, windowSizeClass, navController, onSelect, queryNavigator, enabled)(builder)
    }
}
