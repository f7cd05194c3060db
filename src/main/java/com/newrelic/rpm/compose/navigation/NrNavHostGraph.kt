package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.accounts.AccountsScreenRoutes
import com.newrelic.feature.accounts.AccountsScreenRoutes.SWITCH_ACCOUNTS_ROUTE
import com.newrelic.feature.accounts.AccountsScreenRoutes.SWITCH_ACCOUNT_SELECTOR_ROUTE
import com.newrelic.feature.accounts.addAdministrationGraph
import com.newrelic.feature.accounts.addInviteTeammateGraph
import com.newrelic.feature.accounts.addOtherUsersGraph
import com.newrelic.feature.accounts.addUserAndAccountsGraph
import com.newrelic.feature.alert.compose.navigation.addAlertsGraph
import com.newrelic.feature.dashboard.list.navigation.addDashboardListDestination
import com.newrelic.feature.errors_inbox.navigation.zennoNoGraph
import com.newrelic.feature.explorer.entitytypes.navigation.explorerGraph
import com.newrelic.feature.feedback.navigation.feedbackGraph
import com.newrelic.feature.home.navigation.addHomeDestination
import com.newrelic.feature.infrastructure.ui.navigation.generateInfrastructureDetailNavigation
import com.newrelic.feature.logs.navigation.logsListGraph
import com.newrelic.feature.nrai.chat.NRAIDestination
import com.newrelic.feature.nrai.chat.nraiGraph
import com.newrelic.feature.nrql.features.history.queryHistoryGraph
import com.newrelic.feature.settings.navigation.addSettingsDestination
import com.newrelic.feature.settings.navigation.addWhatsNewDestination
import com.newrelic.feature.teams.navigation.teamListGraph
import com.newrelic.feature.teams.navigation.teamSectionSearchGraph
import com.newrelic.feature.timepicker.navigation.timePickerGraph
import com.pribeto.feature.dashboard.list.navigation.nrpDashboardListNavigation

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
        // Leaving team search goes home, and enabled is passed through to navigateToHome.
        builder.teamSectionSearchGraph(onBackAction) { navController.navigateToHome(enabled) }
        // The picker argument is appended directly to TIME_PICKER_ROUTE, so callers must pass it
        // already in that route's path form.
        builder.timePickerGraph(
            onBackAction,
            { navController.safeNavigate(TIME_PICKER_ROUTE + it) },
            { navController.safeNavigateWithClearPop(ERRORS_ROUTE, onBackAction) }
        )
        builder.addUserAndAccountsGraph(onBackAction) { navController.safeNavigate(OTHERS_USER_ROUTE) }
        builder.addOtherUsersGraph(onBackAction) { navController.safeNavigate(InviteTeammate.route) }
        builder.addInviteTeammateGraph(onBackAction)
        builder.teamListGraph(
            onBackAction,
            { navController.safeNavigate(TeamsDetailMenu.getRouteWithArg(it.guid, it.name)) },
            { onBackAction(); navController.navigateToHome(enabled) }
        )
        // The selector and filter routes are literal strings. They must match the patterns
        // zennoNoGraph registers, or navigation will not find a destination.
        builder.zennoNoGraph(
            openEntityGroupDetail = onSelect,
            openEntitySelector = {
                navController.safeNavigate("errors_inbox_entity_selector_route?filter_to_workloads=$it")
            },
            openFilters = { navController.safeNavigate("errors_inbox_filter_route") },
            onBack = onBackAction,
            openAccountSelector = { navController.safeNavigate(SWITCH_ACCOUNTS_ROUTE) },
            navigateToSearchScreen = {
                handleNavigationToSearch(
                    onBackAction,
                    scaffoldState,
                    navController
                )
            }
        )
        builder.addAdministrationGraph(onBackAction)
        builder.feedbackGraph(onBackAction)
        // The last callback pops first and only then updates the rounded-corner sheet state.
        builder.addSettingsDestination(
            onBackAction,
            {
                navController.safeNavigate(AccountsScreenRoutes.SWITCH_ROUTE)
                {
                    // Popping SWITCH_ROUTE inclusively before pushing it again drops any older
                    // copy, so opening the switcher repeatedly leaves one instance on the stack.
                    popUpTo(AccountsScreenRoutes.SWITCH_ROUTE) { inclusive = true }
                }
            },
            {
                navController.safeNavigate(ADMIN_ROUTE)
            },
            { onBackAction(); scaffoldState.handleRoundedCornerSheetState() }
        )
        builder.addWhatsNewDestination(onBackAction)
        // If EventWrapper yields null for the event type, the click is dropped without navigating.
        builder.addHomeDestination(
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            openEntityDestination = { destination, eventType ->
                val eventWrapper = EventWrapper(eventType)
                    ?: return@addHomeDestination
                with(navController) {
                    // An empty destination code falls back to the event's own route, so the
                    // destination's code wins whenever it is non-empty.
                    val builtDestination = destination.getDestinationCode()
                    val routeWithArguments = getRouteWithArgumentsByEventType(
                        entityArg = eventWrapper.getEntity(),
                        rangeArg = eventWrapper.getRangeTimeEntity(),
                        destinationArg = builtDestination.ifEmpty { eventWrapper.getDestinationRoute() },
                        accountProvider = accountProvider
                    )
                    safeNavigate(routeWithArguments)
                }
            },
            onOpenEntityDetails = { params, event ->
                navController.openEntityDetails(
                    NavigateEntityArgs(
                        eventWrapper = event,
                        navigationParams = params,
                        queryNavigator = queryNavigator,
                        navController = navController,
                        scaffoldState = scaffoldState,
                        windowSizeClass = windowSizeClass,
                        onBackAction = onBackAction,
                        forOpenErrorDetail = onSelect,
                        enabled = enabled
                    )
                )
            },
            openTimePicker = { navController.safeNavigate(TIME_PICKER_ROUTE + it) }
        )

        // In the entity-types callback a null time is rendered by the string template as the
        // literal text null in the query.
        builder.nraiGraph(
            NRAIDestination.NavCallbacks(
                onBackAction,
                { navController.safeNavigate(EntitiesRoutes.ENTITY_TYPES_ROUTE + "?$TIMESTAMP_ARG=${it?.timeInMillis()}") },
                { navController.safeNavigate(ERRORS_ROUTE) },
                { navController.safeNavigate(ERRORS_INBOX_LIST_ROUTE) }
            ),
            scaffoldState,
            { onBackAction() },
        )

        // This is the only entity-details path here that passes accountProvider into
        // NavigateEntityArgs.
        builder.explorerGraph(
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            openLookupTables = {
                navController.safeNavigate(LOOKUP_TABLE_ROUTE + "?$TIME_ARG=${it.timeInMillis()}")
            },
            onOpenEntityDetails = { navigationParams, eventWrapper ->
                with(navController) {
                    openEntityDetails(
                        NavigateEntityArgs(
                            eventWrapper = eventWrapper,
                            navigationParams = navigationParams,
                            queryNavigator = queryNavigator,
                            navController = navController,
                            scaffoldState = scaffoldState,
                            windowSizeClass = windowSizeClass,
                            accountProvider = accountProvider,
                            onBackAction = onBackAction,
                            forOpenErrorDetail = onSelect,
                            enabled = enabled
                        )
                    )
                }
            }
        )

        // Alerts navigates with plain navigate rather than safeNavigate.
        builder.addAlertsGraph(
            scaffoldState = scaffoldState,
            onNavigateBack = { navController.popBackStack() },
            onNavigateToEntities = { navController.navigate(EntitiesRoutes.ENTITY_TYPES_ROUTE) },
            onOpenErrorDetail = onSelect,
            onSwitchAccount = { targetRoute ->
                navController.navigate(AccountsScreenRoutes.SWITCH_ACCOUNT_SELECTOR_ROUTE) {
                    // launchSingleTop keeps repeated taps from stacking copies of the selector.
                    launchSingleTop = true
                    // Removes SWITCH_ROUTE and everything above it before the selector is pushed.
                    popUpTo(AccountsScreenRoutes.SWITCH_ROUTE) {
                        inclusive = true
                    }
                }
                accountProvider.setLater {
                    // Uses the same single-top and inclusive pop rules as the selector push above.
                    navController.navigate(targetRoute) {
                        launchSingleTop = true
                        popUpTo(AccountsScreenRoutes.SWITCH_ROUTE) {
                            inclusive = true
                        }
                    }
                }
            }
        )

        // This graph also receives navController directly, in addition to the callbacks.
        builder.nrpDashboardListNavigation(
            navController = navController,
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            addWidget = { navController.safeNavigate(DashboardGraphCreationRoutes.WIDGET_SEARCH_ROUTE) },
            openDetailDashboard = {
                navController.safeNavigate("$DASHBOARD_DETAIL_ROUTE_ARG?$DASHBOARD_GUID_ARG=$it")
            },
            editDetailDashboard = {
                navController.safeNavigate("$DASHBOARD_EDIT_TITLE_ROUTE_ARG?$DASHBOARD_GUID_ARG=$it")
            },
            editDashboard = {
                navController.safeNavigate(EDIT_DASHBOARD_SCREEN + it)
            },
            onOpenEntityDetails = { params, event ->
                navController.openEntityDetails(
                    NavigateEntityArgs(
                        eventWrapper = event,
                        navigationParams = params,
                        navController = navController,
                        scaffoldState = scaffoldState,
                        windowSizeClass = windowSizeClass,
                        onBackAction = onBackAction,
                        forOpenErrorDetail = onSelect
                    )
                )
            },
            onSwitchAccount = {
                navController.navigate(ACCOUNTS_ROUTE) {
                    // Single-top keeps repeated account-switch taps from stacking ACCOUNTS_ROUTE
                    // on itself.
                    launchSingleTop = true
                }
            },
            onComposerNavigate = {
                navController.safeNavigate(DashboardGraphCreationRoutes.WIDGET_SEARCH_ROUTE)
            },
            onOpenTimePicker = { navController.safeNavigate(TIME_PICKER_ROUTE + it) },
        )

        // Dashboard entity details omit queryNavigator and enabled, so NavigateEntityArgs uses its
        // own defaults for them.
        builder.addDashboardListDestination(
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            addWidget = {
                navController.navigateToDashBoardWizard()
            },
            onOpenEntityDetails = { params, event ->
                navController.openEntityDetails(
                    NavigateEntityArgs(
                        eventWrapper = event,
                        navigationParams = params,
                        navController = navController,
                        scaffoldState = scaffoldState,
                        windowSizeClass = windowSizeClass,
                        onBackAction = onBackAction,
                        forOpenErrorDetail = onSelect
                    )
                )
            }) {
            // This time picker uses TIME_PICKER_ROUTE_ROOT with a timestamp query argument, not
            // TIME_PICKER_ROUTE plus a suffix.
            navController.safeNavigate("$TIME_PICKER_ROUTE_ROOT?$TIMESTAMP_ARG=$it")
        }
        // The query is stored in the current entry's savedStateHandle before navigating. Setting
        // it afterwards would target the new entry. If there is no current entry, nothing is
        // stored.
        builder.queryHistoryGraph(
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            openQueryEditor = { content ->
                navController.currentBackStackEntry?.savedStateHandle
                    ?.set(NRQLNavArgs.QUERY_PARAM, content)

                navController
                    .safeNavigate(route = NRQLNavRoutes.queryBuilder) {
                        // The inclusive pop plus single-top leaves one query builder on the stack.
                        popUpTo(NRQLNavRoutes.queryBuilder) { inclusive = true }
                        launchSingleTop = true
                    }
            },
            onClearSearch = { navController.popBackStack() }
        )
        // The time-picker context is sent as two path segments, e.g. start 1000 and end 2000 give
        // LOGS_INBOX_TIME_PICKER_ROUTE/1000/2000.
        builder.logsListGraph(
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            onBack = onBackAction,
            openFilters = { navController.safeNavigate(LOGS_INBOX_FILTERS_ROUTE) },
            openLogDetail = { guid, time ->
                navController.safeNavigate(LOG_DETAIL_DESTINATION + "$guid?time=$time")
            },
            openDetailAccountSelector = { navController.safeNavigate(SWITCH_ACCOUNTS_ROUTE) },
            openAccountSelector = { navController.safeNavigate(SWITCH_ACCOUNT_SELECTOR_ROUTE) },
            updateTimePickerContext = { startMillis, endMillis ->
                navController.safeNavigate(
                    route = LOGS_INBOX_TIME_PICKER_ROUTE +
                            "/$startMillis/$endMillis"
                )
            },
            navigateToSearchScreen = {
                handleNavigationToSearch(
                    onBackAction,
                    scaffoldState,
                    navController
                )
            }
        )
        builder.nraiGraph(
            NRAIDestination.NavCallbacks(
                onBackAction,
                { navController.safeNavigate(EntitiesRoutes.ENTITY_TYPES_ROUTE + "?$TIMESTAMP_ARG=${it?.timeInMillis()}") },
                { navController.safeNavigate(ERRORS_ROUTE) },
                { navController.safeNavigate(ERRORS_INBOX_LIST_ROUTE) }
            ),
            scaffoldState,
            { onBackAction() },
        )
        // openErrorDetail treats its string as a complete route and passes it through unchanged.
        builder.generateInfrastructureDetailNavigation(
            scaffoldState = scaffoldState,
            onBackAction = onBackAction,
            openErrorDetail = { navController.safeNavigate(it) },
            openDetailByNativeRequest = onSelect,
            openErrorSelector = { navController.safeNavigate(SWITCH_ERROR_SELECTOR_ROUTE) },
            openTimePicker = {
                navController.safeNavigate(TIME_PICKER_ROUTE + it)
            },
            openLogs = { guid, timePeriod ->
                navController.safeNavigate(LOG_DETAIL_DESTINATION + "$guid?time=$timePeriod")
            },
            onOpenEntityDetails = { params, event ->
                navController.openEntityDetails(
                    NavigateEntityArgs(
                        eventWrapper = event,
                        navigationParams = params,
                        queryNavigator = queryNavigator,
                        navController = navController,
                        scaffoldState = scaffoldState,
                        windowSizeClass = windowSizeClass,
                        onBackAction = onBackAction,
                        forOpenErrorDetail = onSelect,
                        enabled = enabled
                    )
                )
            }
        )
    }
}
