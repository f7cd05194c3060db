/*
 * Lays out the scaffold's content area inside a row bounded by the horizontal safe-drawing insets.
 * The row holds an optional navigation rail, the notification permission dialog and a box with the
 * navigation host. The box also stacks the feedback FAB over the host and, while fabVisible is
 * set, a dismiss dialog. The MutableState flags belong to the caller: this code reads them to
 * decide what to draw and passes them to the FAB and dialog callbacks. Those callbacks write the
 * flags back, which triggers recomposition.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import com.newrelic.common.NotificationPreferencesImpl
import com.newrelic.core.account.entity.Account
import com.newrelic.domain.login.model.LeftNavNerdstoreDocument
import com.newrelic.rpm.compose.GlobalViewModel
import com.newrelic.rpm.compose.navigation.NrNavHost
import com.newrelic.rpm.compose.navigation.TopLevelNavigation
import app.nav.menu.DrawerItem
import app.nav.menu.NavMenuBuilder
import com.newrelic.rpm.compose.ui.leftnav.NrNavRail

@Composable
internal fun MainScaffoldBody(
    values: PaddingValues, windowSizeClass: WindowSizeClass,
    topLevelNavigation: TopLevelNavigation, navDestination: NavDestination?,
    selectedState: MutableState<List<LeftNavNerdstoreDocument.MenuItem>>,
    nraiEnabled: Boolean, nraiBottomNavEnabled: Boolean, useNrpDashboards: Boolean,
    account: Account?, notificationPreferences: NotificationPreferencesImpl,
    globalViewModel: GlobalViewModel, scaffoldState: ScaffoldState, navController: NavHostController,
    showFab: MutableState<Boolean>, fabDismissed: MutableState<Boolean>,
    dismissCount: MutableState<Int>, showTip: MutableState<Boolean>, fabVisible: MutableState<Boolean>
) {
    // Constrain content to horizontal safe-drawing insets.
    Row(modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(
                WindowInsets.safeDrawing
                    .only(WindowInsetsSides.Horizontal)
            )
    ) {
        // Navigation rail only when neither width nor height is compact
        if (windowSizeClass.widthSizeClass != WindowWidthSizeClass.Compact &&
            windowSizeClass.heightSizeClass != WindowHeightSizeClass.Compact
        ) {
            // Example: Medium width with Medium height shows the rail, while Expanded width with
            // Compact height hides it. The menu items are rebuilt from selectedState.value each
            // time this block recomposes. A null account counts as not supporting teams. Rail
            // clicks go to TopLevelNavigation.navigateTo through MainScaffoldFeedbackNavigate.
            NrNavRail(
                MainScaffoldFeedbackNavigate(topLevelNavigation),
                navDestination,
                Modifier.safeDrawingPadding(),
                @Suppress("UNCHECKED_CAST")
                (NavMenuBuilder.buildMenuItems(
                    LeftNavNerdstoreDocument(selectedState.value),
                    nraiEnabled,
                    account?.supportsTeams ?: false,
                    5,
                    nraiBottomNavEnabled,
                    useNrpDashboards
                ) as List<DrawerItem>)
            )
        }
        NotificationPermissionDialog(notificationPreferences)
        // values is the Scaffold's inner padding, which keeps the host and the FAB clear of the
        // scaffold's bottom bar.
        Box(modifier = Modifier
            .padding(values)
        ) {
            // The caller's navController is passed as the external controller, so the FAB's
            // feedback route navigates the same back stack that this host displays.
            NrNavHost(
                scaffoldState = scaffoldState,
                windowSizeClass = windowSizeClass,
                dashboardEnabled = useNrpDashboards,
                accountProvider = globalViewModel.accountProvider,
                modifier = Modifier.fillMaxSize(),
                externalNavController = navController,
            )
            // Feedback FAB at the bottom end, above the navigation bar
            if (showFab.value && !fabDismissed.value) {
                // Modifier order matters here: the 16 dp is added inside the navigation-bar inset,
                // so the gap is measured from the top of the bar rather than from the screen edge.
                val fabMod = Modifier
                    .align(Alignment.BottomEnd)
                    .navigationBarsPadding()
                    .padding(end = 16.dp, bottom = 16.dp)
                // Arguments bind by position, so fabDismissed fills the constructor's third
                // parameter. A dismiss sets it true, and this block stops drawing the FAB until
                // something resets it.
                FeedbackFab(
                    MainScaffoldFeedbackRoute(navController),
                    MainScaffoldFabDismiss(globalViewModel, dismissCount, fabDismissed, showTip, fabVisible),
                    fabMod
                )
            }

            if (fabVisible.value) {
                // remember keeps one callback instance across recompositions. Invoking it sets
                // fabVisible false, which removes this dialog.
                DashboardFabDismissDialog(remember { MainScaffoldFabDismissDialog(fabVisible) })
            }
        }
    }
}
