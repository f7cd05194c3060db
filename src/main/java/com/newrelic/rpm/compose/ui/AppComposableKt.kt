package com.newrelic.rpm.compose.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.newrelic.common.NotificationPreferencesImpl
import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.FeatureFlags
import com.newrelic.core.account.entity.User
import com.newrelic.core.ui.NrBackground
import com.newrelic.domain.login.model.LeftNavNerdstoreDocument
import com.newrelic.rpm.compose.GlobalViewModel
import com.newrelic.rpm.compose.navigation.TopLevelNavigation
import com.newrelic.theme.NrTheme
import callbacks.AppCallbacks
import json.LeftNavJson
import kotlinx.coroutines.launch

@Composable
fun AppComposable(
    wsc: WindowSizeClass,
    user: User,
    account: Account?,
    impl: NotificationPreferencesImpl,
    callbacks: AppCallbacks,
) {
    val globalViewModel: GlobalViewModel = hiltViewModel()
    // Remembered once, so a different user passed in on recomposition does not replace it.
    val accountState = remember { mutableStateOf(user) }

    NrTheme(false, false) {
        MainScaffold(
            Modifier,
            account,
            accountState.value,
            accountState,
            callbacks,
            impl,
            globalViewModel,
            wsc
        )
    }
}

@Composable
fun MainScaffold(
    modifier: Modifier.Companion,
    account: Account?,
    user: User,
    accountState: State<User>,
    callbacks: AppCallbacks,
    notificationPreferences: NotificationPreferencesImpl,
    globalViewModel: GlobalViewModel,
    windowSizeClass: WindowSizeClass
) {
    // Scaffold state and controllers
    val snackbarHostState = remember { SnackbarHostState() }
    val navHostController = rememberNavController()
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()

    val showNrpDashboard = globalViewModel.showNrpDashboard.collectAsState().value
    
    // Get current context for the activity
    val context = LocalContext.current as Activity

    // Create our left nav menu state; the personalized menu is only used when it has the same item ids as the default
    val leftNavMenuState = remember {
        var hardDefault = LeftNavNerdstoreDocument()

        val personalized =
            globalViewModel.leftNavRepository.currentUserLeftNav?.let {
                try {
                    // A parse failure yields an empty document, and a null result from the adapter
                    // or a null stored value also ends up empty. The id check below then picks the
                    // default unless the default also has no items.
                    LeftNavJson.adapter.fromJson(it)
                } catch (e: Exception) {
                    LeftNavNerdstoreDocument()
                }
            } ?: LeftNavNerdstoreDocument()

        val hardMenuIds = hardDefault.menuItems.map { it.id }.toSet()
        val personalizedMenuIds = personalized.menuItems.map { it.id }.toSet()

        // Set comparison ignores order and duplicates, so a personalized menu with the same ids in
        // another order is still used; any added or missing id falls back to the default.
        if (hardMenuIds != personalizedMenuIds) {
            hardDefault
        } else {
            personalized
        }.let { mutableStateOf(it) }
    }


    DisposableEffect(navHostController) {
        onDispose {
        }
    }

    // Top level navigation, recreated when the nav controller changes
    val topLevelNavigation = remember(navHostController) {
        val onOpenDrawer: () -> Unit = {
            coroutineScope.launch { scaffoldState.drawerState.open() }
        }
        // Opening the drawer suspends, so it runs in the remembered coroutine scope rather than in
        // the click callback.
        TopLevelNavigation(navHostController, globalViewModel.accountProvider, onOpenDrawer)
    }

    // Runs whenever the user changes
    LaunchedEffect(accountState.value) {
        // Launched in the composable's own scope rather than the effect's, so a later user change
        // does not cancel a snackbar that is already showing.
        coroutineScope.launch {
            snackbarHostState.showSnackbar(
                message = "User logged in: ${accountState.value.username}",
                actionLabel = "Dismiss",
                duration = SnackbarDuration.Short
            )
        }
    }

    // Bottom sheet related state
    val overflow = navHostController.currentBackStackEntryAsState()
    // This is null until the nav graph has a destination, and null never matches the dashboard
    // route.
    val currentRoute = overflow.value?.destination
    val accountSettings = globalViewModel.accountSettings
    val dismissCount = remember { mutableStateOf(accountSettings.fabDismissCount) }
    val hasVisitedDashBoard = remember { mutableStateOf(accountSettings.hasVisitedNrpDashboard) }
    // Read once on first composition. Example: visited with a count of 1 shows the prompt; a count
    // of 2 or more, or never having visited, hides it.
    val showBottomSheetPrompt = remember { mutableStateOf(hasVisitedDashBoard.value && dismissCount.value.toInt() < 2) }
    val showDialog = remember { mutableStateOf(false) }
    val showLogoutDialog = remember { mutableStateOf(false) }
    val hasNavigatedToDashboard = remember { mutableStateOf(false) }

    // Bottom sheet prompt tracking
    LaunchedEffect(currentRoute) {
        if (!hasVisitedDashBoard.value &&
            currentRoute?.route == MainScreen.Dashboard.route
        ) {
            hasVisitedDashBoard.value = true
            globalViewModel.accountSettings.updateNrpDashboardVisited()
            showBottomSheetPrompt.value = true
        }

        if (currentRoute?.route == MainScreen.Dashboard.route) {
            hasNavigatedToDashboard.value = true
        }

        if (showBottomSheetPrompt.value && hasNavigatedToDashboard.value) {
            val newCount = dismissCount.value.toInt() + 1
            dismissCount.value = newCount
            globalViewModel.accountSettings.incrementFabDismissCount()
            // Cleared so that one dashboard visit counts only once; the flag is set again on the
            // next arrival.
            hasNavigatedToDashboard.value = false

            if (newCount >= 2) {
                showBottomSheetPrompt.value = false
            }
        }
    }

    // Check if NRAI flags are enabled
    val nraiEnabled = account?.featureFlags?.get(FeatureFlags.NRAI.value) ?: false
    val nraiBottomNavEnabled = account?.featureFlags?.get(FeatureFlags.NRAI_BOTTOM_NAV.value) ?: false

    // Get filtered menu items based on feature flags
    val menuItems = leftNavMenuState.value.getFilteredMenuItems(nraiEnabled, nraiBottomNavEnabled)
    // Holds the list computed on first composition; later changes to the flags or the menu state
    // do not replace it.
    val filteredMenuItems = remember {
        mutableStateOf(menuItems)
    }

    // Main scaffold
    NrBackground {
        // The FAB account id is the account's id, else the user's first account id, else -1.
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                TopAppBar(
                    account = account,
                    windowSizeClass = windowSizeClass,
                    currentRoute = currentRoute,
                    filteredMenuItems = filteredMenuItems.value,
                    topLevelNavigation = topLevelNavigation,
                    menuItem = leftNavMenuState.value,
                    callbacks = callbacks
                )
            },
            drawerContent = {
                FlagGatedLeftNav(
                    appCallbacks = callbacks,
                    menuData = leftNavMenuState.value,
                    user = user,
                    currentRoute = currentRoute,
                    topLevelNavigation = topLevelNavigation,
                    filteredMenuItems = filteredMenuItems.value,
                    account = account,
                    shouldShowDevelopMenu = globalViewModel.isDevelopMenuEnabled,
                )
            },
            snackbarHost = {
                SnackbarHost(
                    hostState = snackbarHostState,
                    modifier = Modifier.padding(bottom = 100.dp)
                )
            },
            bottomBar = {
                FlagGatedBottomBar(
                    navHostController = navHostController,
                    user = user,
                    account = account,
                    shouldShowBottomBar = globalViewModel.shouldShowBottomView,
                    menuData = leftNavMenuState.value,
                    callbacks = callbacks
                )
            },
            floatingActionButton = {
                FlagGatedFabButton(
                    currentDestination = currentRoute?.route ?: "",
                    currentAccountId = account?.accountId ?: user.userAccountIds.firstOrNull()?.toLong() ?: -1L,
                    showNrpBottomSheet = { showDialog.value = true },
                    showLogoutDialog = { showLogoutDialog.value = true },
                    showBottomSheetPrompt = showBottomSheetPrompt,
                    dismissCount = dismissCount,
                )
            },
            floatingActionButtonPosition = FabPosition.End,
            backgroundColor = Color.Transparent
        ) { innerPadding ->
            // App content
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .background(MaterialTheme.colorScheme.background)
            ) {
                SetupNavHost(
                    globalViewModel = globalViewModel,
                    recStart = "",
                    navHostController = navHostController,
                    user = user,
                    account = account!!,
                    appCallbacks = callbacks,
                    setIsShowBottomView = { topLevelNavigation.changeBottomBarVisibility(it) },
                    setIsShowFabButton = { topLevelNavigation.setFabVisibility(it) },
                    bottomNavHeight = 8.dp,
                    innerPadding = innerPadding
                )

                // account is non-null past this point because the !! in the call above would have
                // thrown.
                if (showDialog.value) {
                    NrpBottomSheet(
                        onDismissRequest = { showDialog.value = false },
                        currentAccountId = account.accountId,
                        isContentVisible = showDialog.value,
                    )
                }

                if (showLogoutDialog.value) {
                    // On confirm, the dialog is closed, then the back stack is popped, then logout
                    // runs, and login is opened last.
                    LogoutDialog(
                        onDismiss = { showLogoutDialog.value = false },
                        onLogoutConfirmed = {
                            showLogoutDialog.value = false
                            topLevelNavigation.popAll()
                            topLevelNavigation.logout()
                            topLevelNavigation.navigateToLogin(null)
                        }
                    )
                }
            }
        }
    }
}
