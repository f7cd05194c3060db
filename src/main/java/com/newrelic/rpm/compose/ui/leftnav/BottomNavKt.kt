package com.newrelic.rpm.compose.ui.leftnav

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.TextUnit
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

import app.nav.menu.DrawerItem
import app.reorder.HapticFeedbackPerformer

import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.entity.guid.GuidType
import com.newrelic.core.ui.NrBackground
import com.newrelic.core.ui.navigation.nrNavigationRail
import com.newrelic.core.ui.reorderable.ReorderableList
import com.newrelic.core.ui.reorderable.ReorderableSpringSpec
import com.newrelic.core.ui.util.keyboardAsState
import com.newrelic.domain.login.model.LeftNavNerdstoreDocument
import com.newrelic.feature.nrai.chat.NRAIDestination
import com.newrelic.feature.nrql.features.history.QueryHistoryDestination
import com.newrelic.rpm.compose.navigation.TopLevelNavigation

import guid.GuidFormatter

/**
 * Bottom navigation bar; it is not shown while the keyboard is open.
 */
@Composable
fun NrBottomBar(
    onNrNavIconItemClicked: NrIconItemClickFn,
    entry: NavBackStackEntry?,
    destination: NavDestination?,
    list: List<LeftNavNerdstoreDocument.MenuItem>,
    onDrawerAction: DrawerActionFn,
    documentsState: MutableState<LeftNavNerdstoreDocument>,
    selectedState: MutableState<List<LeftNavNerdstoreDocument.MenuItem>>,
    isRearrangeEnabled: Boolean,
    showLabels: Boolean
) {
    val labelMedium = MaterialTheme.typography.labelMedium
    // Remembered without a key, so it keeps its first value even if the theme's label size later
    // changes. It is shared with the content as mutable state.
    var labelSize: MutableState<TextUnit> = remember {
        mutableStateOf(labelMedium.fontSize)
    }

    val keyboardIsOpen by keyboardAsState()

    // While the keyboard is open the whole Surface is left out, so the bar takes no space.
    if (!keyboardIsOpen) {
        Surface(
            color = MaterialTheme.colorScheme.surface,
        ) {
            NrBottomBarContent(
                currentEntry = entry,
                currentDestination = destination,
                showLabels = showLabels,
                list = list,
                onNrNavIconItemClicked = onNrNavIconItemClicked,
                onDrawerAction = onDrawerAction,
                documentsState = documentsState,
                selectedState = selectedState,
                isRearrangeEnabled = isRearrangeEnabled,
                labelMedium = labelMedium,
                labelSize = labelSize
            )
        }
    }
}

@Composable
fun NrMenuDrawerBody(
    list: ArrayList<LeftNavNerdstoreDocument.MenuItem>,
    modifier: Modifier.Companion,
    onNrNavIconItemClicked: NrIconItemClickFn,
    destination: NavDestination?,
) {
    val labelStyle = MaterialTheme.typography.labelLarge

    NrBackground {
        NrMenuDrawerBodyContent(modifier, list, onNrNavIconItemClicked, labelStyle)
    }
}

/**
 * Drawer menu whose items can be reordered by dragging.
 */
@Composable
fun NrMenuDrawerBodyReorderable(
    list: List<LeftNavNerdstoreDocument.MenuItem>,
    modifier: Modifier,
    onNrNavIconItemClicked: NrIconItemClickFn,
    destination: NavDestination?,
    onMenuItemsChanged: NrOnItemsChangedFn,
    onMenuOrderChanged: NrOnOrderChangedFn,
    onDrawerAction: DrawerActionFn,
    documentsState: MutableState<LeftNavNerdstoreDocument>,
    selectedState: MutableState<List<LeftNavNerdstoreDocument.MenuItem>>,
    isRearrangeEnabled: Boolean,
    showLabels: Boolean
) {
    val labelStyle = MaterialTheme.typography.labelLarge

    val springAnim = ReorderableSpringSpec

    val ctx = LocalContext.current
    // Remembered so the same performer is reused across recompositions. It is built from the
    // context current on first composition.
    val haptic: HapticFeedbackPerformer = remember { HapticFeedbackPerformer(ctx) }


    // Not keyed on list, so later values of the list parameter are ignored. After drags, the order
    // lives in this state.
    val menuItems: MutableState<List<LeftNavNerdstoreDocument.MenuItem>> = remember {
        mutableStateOf(list)
    }

    // A new handler is built only when either callback changes. menuItems is the same state object
    // every time.
    val onOrderChanged = remember(onMenuItemsChanged, onMenuOrderChanged) {
        OrderChangeHandler(onMenuItemsChanged, onMenuOrderChanged, menuItems)
    }

    // Not remembered, so a new handler is created on every recomposition.
    val dragHandler = ReorderableDragHandler(haptic)

    ReorderableList(
        list = menuItems.value,
        onSettle = onOrderChanged,
        modifier = modifier,
        onDragListener = dragHandler,
    ) { index ->
        NrMenuDrawerItemContent(index, isRearrangeEnabled, menuItems, selectedState, showLabels, onDrawerAction, haptic, labelStyle, onNrNavIconItemClicked, documentsState)
    }
}

@Composable
fun NrNavRail(
    onNrNavIconItemClicked: NrIconItemClickFn,
    destination: NavDestination?,
    modifier: Modifier,
    list: List<LeftNavNerdstoreDocument.MenuItem>
) {
    nrNavigationRail(
        modifier = modifier
    ) {
        NrNavRailContent(list, destination, onNrNavIconItemClicked)
    }
}

@Composable
fun bottomBar(
    destination: NavDestination?,
    windowSizeClass: WindowSizeClass,
    topLevelNavigation: TopLevelNavigation,
    entry: NavBackStackEntry?,
    documentsState: MutableState<LeftNavNerdstoreDocument>,
    showLabels: Boolean,
    showBadges: Boolean,
    menuItems: MutableState<List<LeftNavNerdstoreDocument.MenuItem>>,
    isRearrangeEnabled: Boolean,
    showGroups: Boolean,
) = @Composable {
    // Returns a composable lambda that captures these arguments at call time.
    bottomBarContent(
        destination,
        entry,
        windowSizeClass,
        topLevelNavigation,
        documentsState,
        showLabels,
        showBadges,
        isRearrangeEnabled,
        showGroups,
        menuItems
    )
}

fun buildNerdstoreDocument(destinations: List<DrawerItem>): LeftNavNerdstoreDocument {
    // Output order follows destinations. Routes with no branch become null and are dropped. Both
    // dashboard routes give DASHBOARDS, so a list holding both yields it twice.
    val list = destinations.map { d ->
        when(d.route) {
            "home_route" -> {
                LeftNavNerdstoreDocument.MenuItem("HOME")
            }

            "explorer_route" -> {
                LeftNavNerdstoreDocument.MenuItem("EXPLORER")
            }

            "nrp_dashboard_list_route" -> {
                LeftNavNerdstoreDocument.MenuItem("DASHBOARDS")
            }

            "dashboard_list_route" -> {
                LeftNavNerdstoreDocument.MenuItem("DASHBOARDS")
            }

            "alerts_route" -> {
                LeftNavNerdstoreDocument.MenuItem("ALERTS")
            }


            QueryHistoryDestination.route -> {
                LeftNavNerdstoreDocument.MenuItem("NRQL")
            }

            // Entity routes are GuidFormatter strings and must match exactly. The first equal
            // branch wins.
            GuidFormatter.format(GuidDomain.LOG, GuidType.LOG) -> {
                LeftNavNerdstoreDocument.MenuItem("LOGS")
            }

            GuidFormatter.format(GuidDomain.APM, GuidType.APPLICATION) -> {
                LeftNavNerdstoreDocument.MenuItem("APM")
            }

            GuidFormatter.format(GuidDomain.BROWSER, GuidType.APPLICATION) -> {
                LeftNavNerdstoreDocument.MenuItem("BROWSER")
            }

            GuidFormatter.format(GuidDomain.SYNTH, GuidType.MONITOR) -> {
                LeftNavNerdstoreDocument.MenuItem("SYNTHETICS")
            }

            GuidFormatter.format(GuidDomain.MOBILE, GuidType.APPLICATION) -> {
                LeftNavNerdstoreDocument.MenuItem("MOBILE")
            }

            GuidFormatter.format(GuidDomain.INFRA, GuidType.HOST) -> {
                LeftNavNerdstoreDocument.MenuItem("INFRASTRUCTURE")
            }

            GuidFormatter.format(GuidDomain.NR1, GuidType.WORKLOADS) -> {
                LeftNavNerdstoreDocument.MenuItem("WORKLOAD")
            }

            GuidFormatter.format(GuidDomain.EXT, GuidType.SERVICE_LEVEL) -> {
                LeftNavNerdstoreDocument.MenuItem("SERVICE_LEVEL")
            }

            GuidFormatter.format(GuidDomain.INFRA, GuidType.KUBERNETES_CLUSTER) -> {
                LeftNavNerdstoreDocument.MenuItem("KUBERNETES")
            }

            GuidFormatter.format(GuidDomain.EXT, GuidType.KEY_TXN) -> {
                LeftNavNerdstoreDocument.MenuItem("KEY_TRANSACTIONS")
            }

            NRAIDestination.route -> {
                LeftNavNerdstoreDocument.MenuItem("ASK_AI")
            }

            "team_list_route" -> {
                LeftNavNerdstoreDocument.MenuItem("TEAMS")
            }


            "errors_inbox_route" -> {
                LeftNavNerdstoreDocument.MenuItem("ERRORS_INBOX")
            }

            else -> null
        }

    }.filterNotNull()


    return LeftNavNerdstoreDocument(list)
}

/**
 * Makes sure the menu item of the given destination is among the selected bottom bar items.
 */
fun addMenuItem(
    destination: DrawerItem,
    documentsState: MutableState<LeftNavNerdstoreDocument>,
    selectedState: MutableState<List<LeftNavNerdstoreDocument.MenuItem>>,
    showGroups: Boolean,
    isRearrangeEnabled: Boolean
) {
    // The bottom bar shows at most five items: the first five after filtering.
    val newList = documentsState.value.getFilteredMenuItems(showGroups, isRearrangeEnabled).take(5)

    // Writes only when the content differs.
    if (selectedState.value != newList) {
        selectedState.value = newList
    }

    val items = run {
        // Unlike buildNerdstoreDocument, this map has no WORKLOADS, SERVICE_LEVEL or KUBERNETES
        // entries, so those routes resolve to HOME below.
        mapOf(
            "home_route" to "HOME",
            "explorer_route" to "EXPLORER",
            "nrp_dashboard_list_route" to "DASHBOARDS",
            "dashboard_list_route" to "DASHBOARDS",
            "alerts_route" to "ALERTS",
            QueryHistoryDestination.route to "NRQL",
            GuidFormatter.format(GuidDomain.LOG, GuidType.LOG) to "LOGS",
            GuidFormatter.format(GuidDomain.APM, GuidType.APPLICATION) to "APM",
            GuidFormatter.format(GuidDomain.BROWSER, GuidType.APPLICATION) to "BROWSER",
            GuidFormatter.format(GuidDomain.SYNTH, GuidType.MONITOR) to "SYNTHETICS",
            GuidFormatter.format(GuidDomain.MOBILE, GuidType.APPLICATION) to "MOBILE",
            GuidFormatter.format(GuidDomain.INFRA, GuidType.HOST) to "INFRASTRUCTURE",
            GuidFormatter.format(GuidDomain.EXT, GuidType.KEY_TXN) to "KEY_TRANSACTIONS",
            NRAIDestination.route to "ASK_AI",
            "team_list_route" to "TEAMS",
            "errors_inbox_route" to "ERRORS_INBOX",
        )
    }

    // Any route not in the map resolves to HOME.
    val menuItem = items[destination.route]?.let {
        LeftNavNerdstoreDocument.MenuItem(it)
    } ?: LeftNavNerdstoreDocument.MenuItem("HOME")

    // An item already on the bar keeps its slot, and the list is left as it is.
    if (!selectedState.value.contains(menuItem)) {

        // Convert the list to a MutableList
        val mutableList = selectedState.value.toMutableList()

        // Replace the last item, or the one before it when rearranging is enabled
        if (isRearrangeEnabled)
            // Example: with five items, index 3 is replaced here and index 4 otherwise. This needs
            // two items here or one otherwise; a shorter list gives a negative index and the
            // assignment throws.
            mutableList[mutableList.lastIndex - 1] = menuItem
        else
            mutableList[mutableList.lastIndex] = menuItem

        // Update the state (this could trigger a recompose)
        selectedState.value = mutableList
    }
}
