/*
 * Registers two Compose navigation destinations on a NavGraphBuilder: an errors list screen and an
 * error detail screen for one error group. Each function adds one route that carries the entity
 * guid and other strings as path segments plus an optional time query. It attaches a deep link
 * built from the same placeholder names, so an incoming URI fills the same arguments. It renders
 * the screen with the callbacks passed in and then runs registerGraph on the same builder. The
 * argument names here are the keys ErrorsViewModel reads from its SavedStateHandle.
 */
package com.newrelic.feature.explorer.entitydetail.errors

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks

object ErrorsNavGraphs {
@JvmStatic
fun errorDetailGraph(
    builder: NavGraphBuilder,
    scaffoldState: ScaffoldState,
    onBackClick: () -> Unit,
    onLogClick: (String, String) -> Unit,
    onTimePickerClicked: () -> Unit,
    onAttributesClicked: () -> Unit,
    onFiltersClicked: () -> Unit,
    onPartitionsClicked: () -> Unit,
    registerGraph: NavGraphBuilder.() -> Unit
) = with(builder) {
    // Placeholders in braces must match the navArgument names below. Guid, error class and error
    // message are required path segments, so a route string missing any of them will not match
    // this destination.
    composable(
        route = "error_detail_route/{guid_arg}/{errorClass_arg}/{errorMessage_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("errorClass_arg") { type = NavType.StringType },
            navArgument("errorMessage_arg") { type = NavType.StringType },
            navArgument("time_arg") {
                type = NavType.StringType
                // Nullable lets the time query be left out; for the errors route the view model
                // then falls back to the time picker's current time.
                nullable = true
            }
        ),
        deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.errorDetailLink("{guid_arg}", "{errorClass_arg}", "{errorMessage_arg}", "{time_arg}") })
    ) {
        // ErrorDetailGraphContent returns a composable lambda, which is invoked here with this
        // destination's scope and its back stack entry.
        ErrorDetailGraphContent(scaffoldState, onBackClick, onTimePickerClicked, onAttributesClicked)(this, it)
    }
    // Runs after this destination is added, so anything the caller registers lands on the same
    // builder alongside it.
    registerGraph()
}

@JvmStatic
fun errorsGraph(
    builder: NavGraphBuilder,
    scaffoldState: ScaffoldState,
    onBackClick: () -> Unit,
    onTimeRangeChanged: (String) -> Unit,
    onWidgetClick: (String, String, String, String) -> Unit,
    onErrorClick: (String, String, String, String) -> Unit,
    registerGraph: NavGraphBuilder.() -> Unit
) = with(builder) {
    composable(
        route = "errors_route/{guid_arg}/{title_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("title_arg") { type = NavType.StringType },
            navArgument("time_arg") {
                type = NavType.StringType
                nullable = true
            }
        ),
        deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.errorsLink("{guid_arg}", "{title_arg}", "{time_arg}") })
    ) {
        ErrorsGraphContent(scaffoldState, onBackClick, onErrorClick)(this, it)
    }
    registerGraph()
}
}
