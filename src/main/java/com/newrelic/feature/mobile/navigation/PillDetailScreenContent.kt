/*
 * Renders the detail screen for a pill route inside a navigation destination, choosing one of four
 * screens by the route's runtime type and drawing nothing for any other. Each screen gets the
 * shared scaffold state and the dismiss and select callbacks. It also gets lambdas that turn a
 * tapped item into a route string and navigate there through the held controller with
 * safeNavigate.
 */
package com.newrelic.feature.mobile.navigation

import app.routes.CrashesPillRoute
import app.routes.HandledExceptionsPillRoute
import app.routes.HttpErrorsPillRoute
import app.routes.HttpRequestsPillRoute
import app.routes.PillRoute
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import android.net.Uri
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.mobile.ui.MobileEntityCrashesPillDetailRoute
import com.newrelic.feature.mobile.ui.MobileEntityHandledExceptionsPillDetailRoute
import com.newrelic.feature.mobile.ui.MobileEntityHttpErrorsPillDetailRoute
import com.newrelic.feature.mobile.ui.httpRequestsPillDetailRoute

/**
 * Holds everything the chosen screen needs; basePath prefixes only the per-item detail routes and
 * never the generic visualization route.
 */
internal class PillDetailScreenContent(
    private val destination: PillRoute,
    private val scaffoldState: ScaffoldState,
    private val onDismiss: () -> Unit,
    private val onSelect: (String) -> Unit,
    private val navController: NavController,
    private val basePath: String
) {

    /**
     * The animation scope and back stack entry are accepted but never read, so what gets drawn
     * depends only on the constructor values.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Only the route's type selects the branch; no property of the route itself is read here.
        when (destination) {
            is HttpRequestsPillRoute ->
                httpRequestsPillDetailRoute(
                    scaffoldState,
                    null,
                    onDismiss,
                    onSelect,
                    { _, _, _ -> },
                    { vizId, name, time, type, config, filter ->
                        val route = "generic_viz_detail_route/$vizId/${Uri.encode(name)}?time=$time" +
                            "&type=$type&config=$config&filter=$filter"
                        // Only the name is URL-encoded. For example, vizId 42 and name "Error
                        // rate" give generic_viz_detail_route/42/Error%20rate?time=… while time,
                        // type, config and filter are inserted as they are.
                        navController.safeNavigate(route)
                    },
                    null
                )

            is HttpErrorsPillRoute ->
                MobileEntityHttpErrorsPillDetailRoute(
                    scaffoldState,
                    null,
                    onDismiss,
                    onSelect,
                    { id, traceId, filterSet ->
                        val route = "$basePath/http_error_detail_route/$id?traceId=$traceId&filterSet=$filterSet"
                        // With basePath "mobile", id 7, traceId t1 and filterSet f, this yields
                        // mobile/http_error_detail_route/7?traceId=t1&filterSet=f.
                        navController.safeNavigate(route)
                    },
                    { vizId, name, time, type, config, filter ->
                        val route = "generic_viz_detail_route/$vizId/${Uri.encode(name)}?time=$time" +
                            "&type=$type&config=$config&filter=$filter"
                        // This is the same generic route built for HTTP requests, and like that
                        // one it carries no basePath prefix.
                        navController.safeNavigate(route)
                    },
                    null
                )

            is CrashesPillRoute ->
                MobileEntityCrashesPillDetailRoute(
                    scaffoldState,
                    null,
                    onDismiss,
                    onSelect,
                    { id, traceId, filterSet ->
                        val route = "$basePath/mobile_crash_detail_route/$id?traceId=$traceId&filterSet=$filterSet"
                        // Crash details use the same id, traceId and filterSet layout as HTTP
                        // errors; only the path segment after basePath differs.
                        navController.safeNavigate(route)
                    },
                    { vizId, name, time, type, config, filter ->
                        val route = "generic_viz_detail_route/$vizId/${Uri.encode(name)}?time=$time" +
                            "&type=$type&config=$config&filter=$filter"
                        navController.safeNavigate(route)
                    },
                    null
                )

            is HandledExceptionsPillRoute ->
                MobileEntityHandledExceptionsPillDetailRoute(
                    scaffoldState,
                    null,
                    onDismiss,
                    onSelect,
                    { id, traceId, filterSet ->
                        val route = "$basePath/hex_detail_route/$id?traceId=$traceId&filterSet=$filterSet"
                        // Handled exceptions follow the same pattern, using the hex_detail_route
                        // segment under basePath.
                        navController.safeNavigate(route)
                    },
                    { vizId, name, time, type, config, filter ->
                        val route = "generic_viz_detail_route/$vizId/${Uri.encode(name)}?time=$time" +
                            "&type=$type&config=$config&filter=$filter"
                        navController.safeNavigate(route)
                    },
                    null
                )

            // Other routes have no pill detail screen
            else -> Unit
        }
    }
}
