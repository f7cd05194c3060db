/*
 * Registers two navigation destinations on a NavGraphBuilder supplied by the caller: a generic
 * entity detail screen and a CloudWatch chart screen. addGenericEntityDetailGraph adds one
 * composable route keyed by an entity guid with an optional time argument. The same route can also
 * be reached by deep link, and the function passes every callback unchanged into
 * GenericEntityDetailRoute. It then runs addFutureGraphs on the same builder. addCloudWatchGraph
 * builds its content once from the scaffold state and callbacks, and reuses it for each back stack
 * entry of its route.
 */
package com.newrelic.feature.explorer.entitydetail.genericentitydetail

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.timepicker.ui.TimePickerViewModel

/**
 * Opting in on the object covers both functions' use of experimental Compose APIs, so callers do
 * not have to opt in themselves.
 */
@OptIn(
    ExperimentalAnimationApi::class,
    ExperimentalMaterialApi::class,
    ExperimentalFoundationApi::class
)
object EntityDetailNavRoutes {
    /**
     * With JvmStatic, Java callers can invoke this on the class directly instead of through the
     * object instance. The result is whatever addFutureGraphs returns inside with(builder).
     */
    @JvmStatic
    fun addGenericEntityDetailGraph(
        builder: NavGraphBuilder,
        integrationFragmentDataSourceId: String,
        navigateToUrlApp: (String) -> Unit,
        logsCallback: (String, String, String, String) -> Unit,
        tagsCallback: (String, String) -> Unit,
        cloudWatchCallback: (String, String, String) -> Unit,
        invocationsCallback: (String, String, String) -> Unit,
        errorsCallback: (String, String, String) -> Unit,
        metricsCallback: (String, String) -> Unit,
        networkCallback: (String, String) -> Unit,
        storageCallback: (String, String) -> Unit,
        processCallback: (String, String) -> Unit,
        systemCallback: (String, String) -> Unit,
        metricsExplorerCallback: (String, String) -> Unit,
        onNavigate: (String, String, String) -> Unit,
        content: (List<String>, String) -> Unit,
        onNavigateUp: () -> Unit,
        addFutureGraphs: NavGraphBuilder.() -> Unit
    ) = with(builder) {
    // The route is nested under the prefix passed in by the caller
    composable(
        "$integrationFragmentDataSourceId/generic_entity_detail_route/{ge_guid}?time={time_arg}",
        arguments = listOf(
            navArgument("ge_guid") { type = NavType.StringType },
            navArgument("time_arg") {
                type = NavType.StringType
                // Because the argument is nullable with a null default, a route with no ?time=
                // part is still valid, and the view model then falls back to its default time
                // range.
                nullable = true
                defaultValue = null
            },
        ),
        deepLinks = listOf(
            navDeepLink {
                // The placeholders reuse the route's argument names, so a deep link fills the same
                // ge_guid and time_arg arguments as in-app navigation. Renaming one side without
                // the other would leave that argument unset.
                uriPattern = DeepLinks.entityDetailLink(
                    "{ge_guid}",
                    "{time_arg}"
                )
            }
        )
    ) {
        // Named arguments keep this call correct if the route's parameter order changes. The time
        // picker button hands the time picker its config, opened on the current time.
        GenericEntityDetailRoute(
            onRetry = onNavigateUp,
            onNavigate = onNavigate,
            content = content,
            onSelect = {
                navigateToUrlApp(
                    TimePickerViewModel.TimePickerConfig(
                        guid = "",
                        currentQueryTime = it.first,
                        displayCompareMode = false,
                        displayCustomTime = true,
                        displayDefaultTime = false,
                    ).toString()
                )
            },
            logsCallback = logsCallback,
            tagsCallback = tagsCallback,
            metricsCallback = metricsCallback,
            networkCallback = networkCallback,
            processCallback = processCallback,
            storageCallback = storageCallback,
            systemCallback = systemCallback,
            cloudWatchCallback = cloudWatchCallback,
            invocationsCallback = invocationsCallback,
            errorsCallback = errorsCallback,
            metricsExplorerCallback = metricsExplorerCallback
        )
    }
    // This runs after the detail route is registered, with the same builder as receiver, so the
    // caller can attach more destinations to this graph.
    addFutureGraphs()
    }

    /**
     * Registers the Lambda function's CloudWatch charts, reached from the generic entity detail's
     * CloudWatch item (cloud_watch_route/{guid}/{title}?time=).
     */
    @JvmStatic
    fun addCloudWatchGraph(
        builder: NavGraphBuilder,
        scaffoldState: ScaffoldState,
        onBackClick: () -> Unit,
        onTimeRangeChanged: (String) -> Unit,
        onWidgetClick: (String, String, String, String) -> Unit
    ) {
        // The content is created once per call to addCloudWatchGraph, not per composition, and
        // that one instance renders every back stack entry of the route below.
        val content = CloudWatchNavigationContent(scaffoldState, onBackClick, onTimeRangeChanged, onWidgetClick)
        // The argument names must match the route's placeholders. The argument types named here
        // configure each argument, and the lambda passes the composable scope and the back stack
        // entry to content.
        builder.composable(
            "cloud_watch_route/{guid_arg}/{title_arg}?time={time_arg}",
            arguments = listOf(
                navArgument("guid_arg", CloudWatchGuidArgType),
                navArgument("title_arg", CloudWatchTitleArgType),
                navArgument("time_arg", CloudWatchTimeArgType)
            ),
            deepLinks = listOf(navDeepLink(CloudWatchDeepLink))
        ) { entry -> content(this, entry) }
    }
}
