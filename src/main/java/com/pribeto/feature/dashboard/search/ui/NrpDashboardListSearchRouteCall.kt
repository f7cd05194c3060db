/*
 * Stores the route's arguments and calls NrpDashboardListSearchRoute from invoke, so the call can
 * be handed around as a plain composable lambda. Some arguments are renamed on the way in: onBack
 * becomes onSelectDashboard and query becomes screenName.
 */
package com.pribeto.feature.dashboard.search.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

// Re-invokes the route with the arguments it was first called with.
class NrpDashboardListSearchRouteCall(
    private val navController: NavController,
    private val onBack: () -> Unit,
    private val scaffoldState: ScaffoldState,
    private val windowSizeClass: WindowSizeClass,
    private val content: @Composable () -> Unit,
    private val analytics: (String, String, String, String, Any?) -> Unit,
    private val query: String,
    private val flags: Int,
    private val modifier: Modifier,
    private val model: NrpDashboardListSearchViewModel,
    private val changed: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // modifier and model follow named arguments positionally, which Kotlin allows only while
        // each named argument before them sits in its declared position. Reordering those named
        // arguments would break this call.
        NrpDashboardListSearchRoute(
            navController = navController,
            onSelectDashboard = onBack,
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            content = content,
            analytics = analytics,
            screenName = query,
            flags = flags,
            modifier,
            model
        )
    }
}
