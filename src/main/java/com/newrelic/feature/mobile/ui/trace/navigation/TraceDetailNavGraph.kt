package com.newrelic.feature.mobile.ui.trace.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.mobile.ui.trace.ui.MobileCrashTraceDetailRoute
import com.newrelic.feature.mobile.ui.trace.ui.MobileHexTraceDetailRoute
// PART OUT (issue 11, mobile HTTP error trace): import com.newrelic.feature.mobile.ui.trace.ui.MobileHttpErrorTraceDetailRoute

/**
 * Registers the three trace detail destinations. Each route is baseRoute plus a fixed segment, so
 * the same screen can be mounted under several parent graphs without route clashes.
 */
object TraceDetailNavGraph {
    @JvmStatic
    fun addCrashDetailRoute(
        builder: NavGraphBuilder,
        scaffoldState: ScaffoldState,
        baseRoute: String,
        onBack: () -> Unit,
        onLink: (String) -> Unit,
        content: ((NavGraphBuilder) -> Unit),
    ) {
        // guid_arg is a path segment and therefore required. traceId and filterSet are query
        // parameters, and nullable lets a caller leave either one off.
        builder.composable(
            route = baseRoute +
                    "/mobile_crash_detail_route/{guid_arg}" +
                    "?traceId={trace_id_arg}" +
                    "&filterSet={filters_arg}",
            arguments = listOf(
                navArgument("guid_arg") {
                    type = NavType.StringType
                },
                navArgument("trace_id_arg") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("filters_arg") {
                    type = NavType.StringType
                    nullable = true
                }
            ),
            deepLinks = listOf(
                navDeepLink {
                    // The placeholders here must use the same names as the route and the
                    // navArguments. This way a deep link fills the same SavedStateHandle keys that
                    // the view model reads.
                    uriPattern = DeepLinks.mobileDetailNestedTraceLink(
                        "explorer/mobile_crash_detail",
                        "{guid_arg}",
                        "{trace_id_arg}",
                        "{filters_arg}",
                    )
                }
            ),
        ) {
            MobileCrashTraceDetailRoute(
                scaffoldState = scaffoldState,
                onBack = onBack,
                onEvent = onLink,
            )
        }
        // Runs after the detail destination is added, so the caller can register further
        // destinations on the same builder.
        content(builder)
    }

    @JvmStatic
    fun addHexDetailRoute(
        builder: NavGraphBuilder,
        scaffoldState: ScaffoldState,
        baseRoute: String,
        onBack: () -> Unit,
        onLink: (String) -> Unit,
        content: ((NavGraphBuilder) -> Unit),
    ) {
        // This route names the traceId placeholder trace__id_arg. The route, the navArgument and
        // the deep link all use that exact name and must change together.
        builder.composable(
            route = baseRoute +
                    "/hex_detail_route/{guid_arg}" +
                    "?traceId={trace__id_arg}" +
                    "&filterSet={filters_arg}",
            arguments = listOf(
                navArgument("guid_arg") {
                    type = NavType.StringType
                },
                navArgument("trace__id_arg") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("filters_arg") {
                    type = NavType.StringType
                    nullable = true
                }
            ),
            deepLinks = listOf(
                navDeepLink {
                    uriPattern = DeepLinks.mobileDetailNestedTraceLink(
                        "explorer/hex_detail",
                        "{guid_arg}",
                        "{trace__id_arg}",
                        "{filters_arg}",
                    )
                }
            ),
        ) {
            MobileHexTraceDetailRoute(
                scaffoldState = scaffoldState,
                onBack = onBack,
                onEvent = onLink,
            )
        }
        content(builder)
    }

    // PART OUT (issue 11, mobile HTTP error trace): @JvmStatic
    // PART OUT (issue 11, mobile HTTP error trace): fun addHttpErrorDetailRoute(
        // PART OUT (issue 11, mobile HTTP error trace): builder: NavGraphBuilder,
        // PART OUT (issue 11, mobile HTTP error trace): scaffoldState: ScaffoldState,
        // PART OUT (issue 11, mobile HTTP error trace): baseRoute: String,
        // PART OUT (issue 11, mobile HTTP error trace): onBack: () -> Unit,
        // PART OUT (issue 11, mobile HTTP error trace): onLink: (String) -> Unit,
        // PART OUT (issue 11, mobile HTTP error trace): content: ((NavGraphBuilder) -> Unit),
    // PART OUT (issue 11, mobile HTTP error trace): ) {
        // PART OUT (issue 11, mobile HTTP error trace): // The key names here must match the ones read from SavedStateHandle by this screen's view
        // PART OUT (issue 11, mobile HTTP error trace): // model.
        // PART OUT (issue 11, mobile HTTP error trace): builder.composable(
            // PART OUT (issue 11, mobile HTTP error trace): route = baseRoute +
                    // PART OUT (issue 11, mobile HTTP error trace): "/http_error_detail_route/{guid_arg}" +
                    // PART OUT (issue 11, mobile HTTP error trace): "?traceId={trace_id_arg}" +
                    // PART OUT (issue 11, mobile HTTP error trace): "&filterSet={filters_arg}",
            // PART OUT (issue 11, mobile HTTP error trace): arguments = listOf(
                // PART OUT (issue 11, mobile HTTP error trace): navArgument("guid_arg") {
                    // PART OUT (issue 11, mobile HTTP error trace): type = NavType.StringType
                // PART OUT (issue 11, mobile HTTP error trace): },
                // PART OUT (issue 11, mobile HTTP error trace): navArgument("trace_id_arg") {
                    // PART OUT (issue 11, mobile HTTP error trace): type = NavType.StringType
                    // PART OUT (issue 11, mobile HTTP error trace): nullable = true
                // PART OUT (issue 11, mobile HTTP error trace): },
                // PART OUT (issue 11, mobile HTTP error trace): navArgument("filters_arg") {
                    // PART OUT (issue 11, mobile HTTP error trace): type = NavType.StringType
                    // PART OUT (issue 11, mobile HTTP error trace): nullable = true
                // PART OUT (issue 11, mobile HTTP error trace): }
            // PART OUT (issue 11, mobile HTTP error trace): ),
            // PART OUT (issue 11, mobile HTTP error trace): deepLinks = listOf(
                // PART OUT (issue 11, mobile HTTP error trace): navDeepLink {
                    // PART OUT (issue 11, mobile HTTP error trace): uriPattern = DeepLinks.mobileDetailNestedTraceLink(
                        // PART OUT (issue 11, mobile HTTP error trace): "explorer/http_error_detail",
                        // PART OUT (issue 11, mobile HTTP error trace): "{guid_arg}",
                        // PART OUT (issue 11, mobile HTTP error trace): "{trace_id_arg}",
                        // PART OUT (issue 11, mobile HTTP error trace): "{filters_arg}",
                    // PART OUT (issue 11, mobile HTTP error trace): )
                // PART OUT (issue 11, mobile HTTP error trace): }
            // PART OUT (issue 11, mobile HTTP error trace): ),
        // PART OUT (issue 11, mobile HTTP error trace): ) {
            // PART OUT (issue 11, mobile HTTP error trace): MobileHttpErrorTraceDetailRoute(
                // PART OUT (issue 11, mobile HTTP error trace): scaffoldState = scaffoldState,
                // PART OUT (issue 11, mobile HTTP error trace): onBack = onBack,
                // PART OUT (issue 11, mobile HTTP error trace): onEvent = onLink,
            // PART OUT (issue 11, mobile HTTP error trace): )
        // PART OUT (issue 11, mobile HTTP error trace): }
        // PART OUT (issue 11, mobile HTTP error trace): content(builder)
    // PART OUT (issue 11, mobile HTTP error trace): }
}
