/*
 * Assembles the main Material scaffold. The drawer and bottom bar contents are built first from
 * the account, navigation and menu state, then passed in as slots. A snackbar host bound to
 * snackbarHostState fills the snackbar slot. The content slot receives the scaffold's inner
 * padding and forwards it, with the FAB and tip flags, to MainScaffoldBody.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import callbacks.AppCallbacks
import com.newrelic.common.NotificationPreferencesImpl
import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.User
import com.newrelic.domain.login.model.LeftNavNerdstoreDocument
import com.newrelic.rpm.compose.GlobalViewModel
import com.newrelic.rpm.compose.navigation.TopLevelNavigation
import com.newrelic.rpm.compose.ui.leftnav.bottomBar
import com.newrelic.rpm.compose.ui.leftnav.leftNavDrawerContent

@Composable
internal fun MainScaffoldContent(
    scaffoldState: ScaffoldState, account: Account?, user: User?,
    topLevelNavigation: TopLevelNavigation,
    documentState: MutableState<LeftNavNerdstoreDocument>,
    navDestination: NavDestination?, globalViewModel: GlobalViewModel,
    selectedState: MutableState<List<LeftNavNerdstoreDocument.MenuItem>>, appCallbacks: AppCallbacks,
    reorderMode: Boolean, windowSizeClass: WindowSizeClass,
    nraiEnabled: Boolean, nraiBottomNavEnabled: Boolean, useNrpDashboards: Boolean,
    navBackStack: State<NavBackStackEntry?>,
    snackbarHostState: SnackbarHostState, notificationPreferences: NotificationPreferencesImpl,
    navController: NavHostController, showFab: MutableState<Boolean>,
    fabDismissed: MutableState<Boolean>, dismissCount: MutableState<Int>,
    showTip: MutableState<Boolean>, fabVisible: MutableState<Boolean>,
    modifier: Modifier = Modifier,
) {
    // Both slot builders run during composition on every recomposition of this function.
    // reorderMode is passed only to the drawer.
    val drawerContent = leftNavDrawerContent(
        account, user, topLevelNavigation, documentState,
        navDestination, globalViewModel, selectedState, appCallbacks, reorderMode
    )
    // navBackStack.value is read here, so every back stack change recomposes this function and
    // rebuilds the bar. A null account is treated as not supporting teams.
    val bottomBarContent = bottomBar(
        navDestination,
        windowSizeClass,
        topLevelNavigation,
        navBackStack.value,
        documentState,
        nraiEnabled,
        account?.supportsTeams ?: false,
        selectedState,
        nraiBottomNavEnabled,
        useNrpDashboards
    )
    // mergeDescendants = false keeps each child as its own semantics node. MainScaffoldTestTags
    // turns on testTagsAsResourceId so UI automation can find this subtree's test tags as resource
    // ids. Swipe gestures are enabled only while the drawer is open: it can be swiped shut but not
    // swiped open, so opening it has to come from code.
    Scaffold(modifier = modifier.semantics(mergeDescendants = false) {
        MainScaffoldTestTags(this)
    },
        scaffoldState = scaffoldState,
        drawerGesturesEnabled = scaffoldState.drawerState.isOpen,
        backgroundColor = MaterialTheme.colorScheme.background,
        drawerContent = drawerContent,
        bottomBar = bottomBarContent,
        snackbarHost = { MainScaffoldSnackbarHost(snackbarHostState) },
        content = { values ->
            MainScaffoldBody(
                values = values, windowSizeClass = windowSizeClass,
                topLevelNavigation = topLevelNavigation, navDestination = navDestination,
                selectedState = selectedState,
                nraiEnabled = nraiEnabled, nraiBottomNavEnabled = nraiBottomNavEnabled,
                useNrpDashboards = useNrpDashboards, account = account,
                notificationPreferences = notificationPreferences,
                globalViewModel = globalViewModel, scaffoldState = scaffoldState,
                navController = navController, showFab = showFab, fabDismissed = fabDismissed,
                dismissCount = dismissCount, showTip = showTip, fabVisible = fabVisible
            )
        })
}
