/*
 * Registers three trace detail screens (crash, hex and HTTP error) on a caller's NavGraphBuilder.
 * Each screen is reachable both by an in-app route and by a deep link, and shows its own route
 * composable. Every method builds its route from the caller's baseRoute plus a fixed segment, one
 * required path argument and two optional query arguments. It then hands the same builder to
 * content, so the caller can add more destinations. Within one method, the placeholder names in
 * the route, the navArgument list and the deep-link pattern must match, because Navigation fills
 * arguments by name.
 */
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
import com.newrelic.feature.mobile.ui.trace.ui.MobileHttpErrorTraceDetailRoute

object TraceDetailNavGraph {
    /**
     * With baseRoute "explorer" the route becomes
     * "explorer/mobile_crash_detail_route/{guid_arg}?traceId={trace_id_arg}&filterSet={filters_arg}";
     * the crash view model reads guid_arg and filters_arg back from its SavedStateHandle.
     */
    @JvmStatic
    fun addCrashDetailRoute(
        builder: NavGraphBuilder,
        scaffoldState: ScaffoldState,
        baseRoute: String,
        onBack: () -> Unit,
        onLink: (String) -> Unit,
        content: ((NavGraphBuilder) -> Unit),
    ) {
        builder.composable(
            route = baseRoute +
                    "/mobile_crash_detail_route/{guid_arg}" +
                    "?traceId={trace_id_arg}" +
                    "&filterSet={filters_arg}",
            arguments = listOf(
                navArgument("guid_arg") {
                    // Not nullable and placed in the path, so a destination string without a guid
                    // segment does not match this route.
                    type = NavType.StringType
                },
                navArgument("trace_id_arg") {
                    type = NavType.StringType
                    // Nullable, so the traceId query parameter may be left out, and the argument
                    // is then null.
                    nullable = true
                },
                navArgument("filters_arg") {
                    type = NavType.StringType
                    // Left out when no filters apply; the crash view model also treats an empty
                    // value as no filters.
                    nullable = true
                }
            ),
            deepLinks = listOf(
                navDeepLink {
                    // Built from the same placeholders as the route, so values taken from an
                    // incoming link fill the same arguments as in-app navigation.
                    uriPattern = DeepLinks.mobileDetailNestedTraceLink(
                        "explorer/mobile_crash_detail",
                        "{guid_arg}",
                        "{trace_id_arg}",
                        "{filters_arg}",
                    )
                }
            ),
        ) {
            // The caller's onLink is passed through as onEvent; this builder adds no handling of
            // its own.
            MobileCrashTraceDetailRoute(
                scaffoldState = scaffoldState,
                onBack = onBack,
                onEvent = onLink,
            )
        }
        // Runs only after this destination is registered, on the same builder.
        content(builder)
    }

    /**
     * Same shape as the crash route, but the trace argument is named trace__id_arg; the route, the
     * argument list and the deep-link pattern all use that exact name.
     */
    @JvmStatic
    fun addHexDetailRoute(
        builder: NavGraphBuilder,
        scaffoldState: ScaffoldState,
        baseRoute: String,
        onBack: () -> Unit,
        onLink: (String) -> Unit,
        content: ((NavGraphBuilder) -> Unit),
    ) {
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
                    // Must keep the trace__id_arg placeholder so it lines up with the argument
                    // declared above.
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

    /**
     * Same shape as the crash route, under the http_error_detail_route segment and the
     * explorer/http_error_detail link path.
     */
    @JvmStatic
    fun addHttpErrorDetailRoute(
        builder: NavGraphBuilder,
        scaffoldState: ScaffoldState,
        baseRoute: String,
        onBack: () -> Unit,
        onLink: (String) -> Unit,
        content: ((NavGraphBuilder) -> Unit),
    ) {
        builder.composable(
            route = baseRoute +
                    "/http_error_detail_route/{guid_arg}" +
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
                    uriPattern = DeepLinks.mobileDetailNestedTraceLink(
                        "explorer/http_error_detail",
                        "{guid_arg}",
                        "{trace_id_arg}",
                        "{filters_arg}",
                    )
                }
            ),
        ) {
            // Like the other routes, it gets the caller's scaffoldState, so snackbars share one
            // scaffold.
            MobileHttpErrorTraceDetailRoute(
                scaffoldState = scaffoldState,
                onBack = onBack,
                onEvent = onLink,
            )
        }
        // Lets the caller keep adding destinations after this one.
        content(builder)
    }
}
