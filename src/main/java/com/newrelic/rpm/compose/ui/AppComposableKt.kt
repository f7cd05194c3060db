package com.newrelic.rpm.compose.ui

import android.app.Activity
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import callbacks.AppCallbacks
import com.newrelic.common.NotificationPreferencesImpl
import com.newrelic.common.network.NetworkStatus
import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.FeatureFlags
import com.newrelic.core.account.entity.User
import com.newrelic.domain.login.model.LeftNavNerdstoreDocument
import com.newrelic.domain.login.model.LeftNavNerdstoreDocumentJsonAdapter
import com.newrelic.rpm.compose.GlobalViewModel
import com.newrelic.rpm.compose.navigation.TopLevelNavigation
import com.newrelic.theme.NrTheme
import com.squareup.moshi.Moshi
import preferences.LoginPreferences

/**
 * The app shell of a logged-in user: theme, global view model and the main scaffold.
 */
@Composable
fun AppComposable(
    windowSizeClass: WindowSizeClass,
    currentUser: User,
    currentAccount: Account,
    notificationPreferences: NotificationPreferencesImpl,
    appSettings: AppCallbacks,
    navController: NavHostController = rememberNavController(),
) {
    val globalViewModel: GlobalViewModel = hiltViewModel()
    // Remembered once, so a different user passed in on recomposition does not replace it.
    val userState: MutableState<User?> = remember { mutableStateOf(currentUser) }

    NrTheme {
        AppComposableContent(
            globalViewModel,
            currentAccount,
            appSettings,
            notificationPreferences,
            windowSizeClass,
            userState,
            navController
        )
    }
}

/**
 * The menu document of the current user: the personalized order stored with the user, used only
 * when it holds the same item ids as the default one; otherwise the default order.
 */
internal fun loadLeftNavDocument(leftNavRepository: LoginPreferences): LeftNavNerdstoreDocument {
    val hardDefault = LeftNavNerdstoreDocument()
    val personalized = leftNavRepository.getCurrentUserLeftNav()?.let {
        try {
            LeftNavNerdstoreDocumentJsonAdapter(Moshi.Builder().build()).fromJson(it)
        } catch (e: Exception) {
            null
        }
    } ?: return hardDefault
    // Set comparison ignores order, so the same ids in another order keep the personalized menu;
    // any added or missing id falls back to the default.
    val hardMenuIds = hardDefault.menuItems.map { it.id }.toSet()
    val personalizedMenuIds = personalized.menuItems.map { it.id }.toSet()
    return if (hardMenuIds != personalizedMenuIds) hardDefault else personalized
}

/**
 * The scaffold of the shell: drawer, bottom bar (or rail), snackbars and the navigation host.
 */
@Composable
fun MainScaffold(
    modifier: Modifier,
    account: Account,
    user: User?,
    networkState: State<NetworkStatus>,
    appCallbacks: AppCallbacks,
    notificationPreferences: NotificationPreferencesImpl,
    globalViewModel: GlobalViewModel,
    windowSizeClass: WindowSizeClass,
    navController: NavHostController = rememberNavController(),
) {
    val scaffoldState = rememberScaffoldState()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val activity = LocalContext.current as Activity

    val navBackStack = navController.currentBackStackEntryAsState()
    val navDestination = navBackStack.value?.destination

    // Recreated when the nav controller changes; every top-level pick closes the drawer.
    val topLevelNavigation = remember(navController) {
        TopLevelNavigation(navController, globalViewModel.accountProvider) {
            TopLevelDrawerOpen(scope, scaffoldState)
        }
    }

    // A missing flag counts as disabled.
    val nraiEnabled = account.featureFlags?.get(FeatureFlags.NRAI.value) ?: false
    val nraiBottomNavEnabled = account.featureFlags?.get(FeatureFlags.NRAI_BOTTOM_NAV.value) ?: false

    // The menu order, and the first five items of it that the bottom bar shows.
    val documentState = remember { mutableStateOf(loadLeftNavDocument(globalViewModel.leftNavRepository)) }
    val selectedState = remember {
        mutableStateOf<List<LeftNavNerdstoreDocument.MenuItem>>(
            documentState.value.getFilteredMenuItems(nraiEnabled, nraiBottomNavEnabled).take(5)
        )
    }
    // Reorder mode of the drawer menu.
    val reorderMode = remember { mutableStateOf(true) }
    val useNrpDashboards = globalViewModel.showNrpDashboard.collectAsState().value

    // NRP dashboard tip and feedback FAB state.
    val isNrpRoute = remember { mutableStateOf(false) }
    val hasVisitedNrp = remember { mutableStateOf(globalViewModel.accountSettings.hasVisitedNrpDashboard) }
    val showTip = remember { mutableStateOf(false) }
    val fabDismissed = remember { mutableStateOf(false) }
    val dismissCount = remember { mutableStateOf(globalViewModel.accountSettings.fabDismissCount) }
    val showFab = remember { mutableStateOf(false) }
    val fabVisible = remember { mutableStateOf(false) }

    LaunchedEffect(navDestination) {
        MainScaffoldRouteTracker(
            navDestination, globalViewModel, isNrpRoute, hasVisitedNrp, showTip, fabDismissed, dismissCount
        )
    }

    // Show or dismiss the "Network unavailable" snackbar as the status changes.
    LaunchedEffect(networkState.value) {
        MainScaffoldNetworkSnackbar(networkState, scope, snackbarHostState, activity)
    }

    MainScaffoldContent(
        scaffoldState = scaffoldState,
        account = account,
        user = user,
        topLevelNavigation = topLevelNavigation,
        documentState = documentState,
        navDestination = navDestination,
        globalViewModel = globalViewModel,
        selectedState = selectedState,
        appCallbacks = appCallbacks,
        reorderMode = reorderMode.value,
        windowSizeClass = windowSizeClass,
        nraiEnabled = nraiEnabled,
        nraiBottomNavEnabled = nraiBottomNavEnabled,
        useNrpDashboards = useNrpDashboards,
        navBackStack = navBackStack,
        snackbarHostState = snackbarHostState,
        notificationPreferences = notificationPreferences,
        navController = navController,
        showFab = showFab,
        fabDismissed = fabDismissed,
        dismissCount = dismissCount,
        showTip = showTip,
        fabVisible = fabVisible,
        modifier = modifier,
    )
}
