/*
 * Registers the error group detail destination on a navigation graph builder. The route takes
 * nav_args as a path argument and also matches a deep link pattern. Its content builds a Hilt view
 * model for the entry and wires the detail screen's callbacks into the caller's navigation
 * lambdas. The profiles destinations are added to the same builder afterwards.
 */
package com.newrelic.feature.errors_inbox.detail

import android.net.Uri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import ui.theme.ZennoNoDetailContent

/**
 * The error group detail, "errors_inbox_detail_route/{nav_args}" (nav_args: ZennoNoGroupDetailArgs
 * as JSON), and the graphs nested under it.
 */
object ZennoNoDetailNavGraph {

    fun addDetailGraph(
        navGraphBuilder: NavGraphBuilder,
        onNavigateToEventView: (String, String, String, String) -> Unit,
        onNavigateToHostDetail: (String, String, String, String, String, String) -> Unit,
        onNavigateToStacktraceDetail: (String, String) -> Unit,
        onNavigateToErrorsDetail: (String) -> Unit,
        onNavigateUp: () -> Unit,
        profilesNavigationGraph: (NavGraphBuilder) -> Unit,
    ) {
        // The type of nav_args comes from ZennoNoDetailStringArgType, and a link matching
        // ZennoNoDetailDeepLinkPattern opens this same destination.
        navGraphBuilder.composable(
            route = "errors_inbox_detail_route/{nav_args}",
            arguments = listOf(navArgument("nav_args", ZennoNoDetailStringArgType)),
            deepLinks = listOf(navDeepLink(ZennoNoDetailDeepLinkPattern)),
        ) {
            // hiltViewModel scopes the model to this back stack entry, whose saved state carries
            // the nav_args the model parses. Uri.encode below keeps characters such as / in the
            // trace config from splitting the stack trace route's path segments.
            val model: ErrorInboxDetailViewModel = hiltViewModel()
            // The stack trace route takes the group source and the occurrence's trace config.
            val openStackTrace: (String, Any?) -> Unit = { source, config ->
                onNavigateToStacktraceDetail(source, Uri.encode(config.toString()))
            }
            // Charts fall back to ENTITY_DETAIL_DEFAULT_TIME when no time comes with the widget.
            // Selecting an occurrence does nothing until the screen holds a DataLoadedState, and
            // getOrNull skips an index outside the summaries list.
            ZennoNoDetailRoute(
                ZennoNoDetailContent(
                    onBack = onNavigateUp,
                    onNavigateToCharts = { widget, time ->
                        ChartsTabNavigation(onNavigateToHostDetail, time ?: NRTime.ENTITY_DETAIL_DEFAULT_TIME, model.entityGuid)(widget as Widget)
                    },
                    onActionSelected = { config, _ -> openStackTrace(model.errorType, config) },
                    // The summary's entity guid opens the same logs as the Logs button, for the
                    // selected occurrence.
                    onSelectOccurrence = { guid ->
                        (model.screenState.value as? DataLoadedState)?.data?.errorDetailOccurrenceSummaries
                            ?.getOrNull(model.currentOccurrenceIndex.value)
                            ?.let { LogsAction(onNavigateToEventView, guid, it)() }
                    },
                    stackTraceView = { groupSource, summary ->
                        LogsButtonContent(onNavigateToEventView, model.entityGuid, summary)()
                        ProfilesButtonContent(onNavigateToErrorsDetail, summary, model.errorGroupGuid, groupSource)()
                        StacktraceButtonContent(openStackTrace, groupSource, model::stackTraceConfigString, summary)()
                    },
                ),
                model,
            )
        }
        // This runs after the detail destination is added, so the profile destinations sit beside
        // it on the same builder rather than inside it.
        profilesNavigationGraph(navGraphBuilder)
    }
}
