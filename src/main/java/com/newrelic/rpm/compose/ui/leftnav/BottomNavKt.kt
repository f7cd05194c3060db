/*
 * Draws the app's navigation menus in Compose: a bottom bar for compact windows, a navigation
 * rail, and a drawer menu in a fixed form and a reorderable form. bottomBar returns a lambda that
 * calls bottomBarContent. That function hides the bar on some routes and on non-compact windows,
 * builds up to five DrawerItems from the selected menu-item state, and hands them to NrBottomBar.
 * Two MutableStates are passed down and shared: the full LeftNavNerdstoreDocument and the list of
 * bottom-bar menu items. addMenuItem writes the menu-item list when an item is tapped.
 * buildNerdstoreDocument and addMenuItem map the same routes to menu-item names.
 */
package com.newrelic.rpm.compose.ui.leftnav

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import app.icons.IconResource
import app.icons.ImageVectorIcon
import app.nav.menu.DrawerItem
import app.nav.menu.NavMenuBuilder
import app.reorder.HapticFeedbackPerformer
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.entity.guid.GuidType
import com.newrelic.core.ui.NrBackground
import com.newrelic.core.ui.navigation.NrNavigationRail
import com.newrelic.core.ui.navigation.NrNavigationRailItem
import com.newrelic.core.ui.util.keyboardAsState
import com.newrelic.domain.login.model.LeftNavNerdstoreDocument
import com.newrelic.feature.nrai.chat.NRAIDestination
import com.newrelic.feature.nrql.features.history.QueryHistoryDestination
import com.newrelic.rpm.compose.navigation.TopLevelNavigation
import guid.GuidFormatter
import kotlin.math.roundToInt

/** A tap on a drawer, rail or bottom-bar item. */
typealias NrIconItemClickFn = (DrawerItem) -> Unit

/**
 * Bottom navigation bar; it is not shown while the keyboard is open. A tap navigates, then makes
 * sure the tapped item is among the bar's items (addMenuItem).
 */
@Composable
fun NrBottomBar(
    onNrNavIconItemClicked: NrIconItemClickFn,
    entry: NavBackStackEntry?,
    destination: NavDestination?,
    list: List<DrawerItem>,
    documentsState: MutableState<LeftNavNerdstoreDocument>,
    selectedState: MutableState<List<LeftNavNerdstoreDocument.MenuItem>>,
    showGroups: Boolean,
    isRearrangeEnabled: Boolean,
) {
    // Read from the theme on each composition, and passed to the bar body together with the
    // remembered labelSize.
    val labelMedium = MaterialTheme.typography.labelMedium
    // Remembered without a key, so it keeps its first value even if the theme's label size later
    // changes. It is shared by every label of the bar.
    val labelSize: MutableState<TextUnit> = remember {
        mutableStateOf(labelMedium.fontSize)
    }

    // Delegated state, so the bar recomposes whenever the keyboard opens or closes; while it is
    // open nothing is emitted at all.
    val keyboardIsOpen by keyboardAsState()

    if (!keyboardIsOpen) {
        Surface(
            color = MaterialTheme.colorScheme.surface,
        ) {
            // NrBottomBarBody returns a composable lambda, and the trailing () calls it at once.
            // ::addMenuItem is passed as a function reference, so its parameter list must keep the
            // shape (DrawerItem, document state, menu-item state, Boolean, Boolean).
            NrBottomBarBody(
                entry,
                destination,
                showGroups,
                list,
                onNrNavIconItemClicked,
                ::addMenuItem,
                documentsState,
                selectedState,
                isRearrangeEnabled,
                labelMedium,
                labelSize
            )()
        }
    }
}

/** One clickable row of the drawer: icon (with its badge) and label. */
@Composable
internal fun NrMenuDrawerItemRow(
    item: DrawerItem,
    selected: Boolean,
    labelStyle: androidx.compose.ui.text.TextStyle,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // clickable is applied before padding, so the padded area also reacts to taps. The selected
    // row gets secondaryContainer and every other row gets the plain background colour.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.background)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        androidx.compose.foundation.layout.Box {
            // A badge is drawn only for a positive count; a count of zero or less gives the bare
            // icon.
            if (item.badgeCount > 0) {
                androidx.compose.material3.BadgedBox(badge = { NrDrawerBadge(item) }) {
                    NrDrawerIcon(item = item)
                }
            } else {
                NrDrawerIcon(item = item)
            }
        }
        Text(
            modifier = Modifier.padding(start = 24.dp),
            text = stringResource(item.labelRes),
            color = MaterialTheme.colorScheme.onSurface,
            style = labelStyle,
        )
    }
}

/** Whether [item] is the destination shown now (its route is the destination's or a parent graph's). */
internal fun isItemSelected(item: DrawerItem, destination: NavDestination?): Boolean =
    destination?.hierarchy?.any { it.route == item.route } == true

/**
 * The fixed drawer items (What's new, Feedback, Settings …), one row each.
 */
@Composable
fun NrMenuDrawerBody(
    items: List<DrawerItem>,
    modifier: Modifier,
    onClick: NrIconItemClickFn,
    currentDestination: NavDestination?,
) {
    // Every row uses the same labelLarge style, read once per composition.
    val labelStyle = MaterialTheme.typography.labelLarge

    NrBackground {
        Column(modifier = modifier) {
            // Rows follow the list order, and each row works out its own selection against
            // currentDestination.
            items.forEach { item ->
                NrMenuDrawerItemRow(item, isItemSelected(item, currentDestination), labelStyle) {
                    onClick(item)
                }
            }
        }
    }
}

/**
 * Drawer menu whose items can be reordered: in reorder mode a long press and drag moves an item
 * (with haptics), and "Move Up"/"Move Down" accessibility actions do the same. After each drop
 * the new order is saved (onReorder), the document rebuilt (onDocumentSave), and the bottom bar
 * takes the top items.
 */
@Composable
fun NrMenuDrawerBodyReorderable(
    items: List<DrawerItem>,
    modifier: Modifier,
    onClick: NrIconItemClickFn,
    currentDestination: NavDestination?,
    onReorder: (List<DrawerItem>) -> Unit,
    onDocumentSave: (List<DrawerItem>) -> Unit,
    updateBottomBar: (DrawerItem, MutableState<LeftNavNerdstoreDocument>, MutableState<List<LeftNavNerdstoreDocument.MenuItem>>, Boolean, Boolean) -> Unit,
    launchDocument: MutableState<LeftNavNerdstoreDocument>,
    launchMenuItems: MutableState<List<LeftNavNerdstoreDocument.MenuItem>>,
    nraiEnabled: Boolean,
    nraiBottomNavEnabled: Boolean,
    reorderModeEnabled: Boolean = true,
) {
    // The drawer uses labelLarge, while the bottom bar is given labelMedium.
    val labelStyle = MaterialTheme.typography.labelLarge
    val ctx = LocalContext.current
    // Built from the context current on first composition and reused across recompositions.
    val haptic: HapticFeedbackPerformer = remember { HapticFeedbackPerformer(ctx) }

    // Not keyed on items: after drags, the order lives in this state.
    val menuItems: MutableState<List<DrawerItem>> = remember { mutableStateOf(items) }
    // -1 means no row is being dragged; it is compared against each row's index to find the one to
    // move.
    val draggedIndex = remember { mutableIntStateOf(-1) }
    // Vertical drag distance in pixels, summed from every onDrag delta and reset to zero at start,
    // end and cancel.
    val dragOffset = remember { mutableFloatStateOf(0f) }
    // Starts at 1 so the division in onDragEnd cannot divide by zero before any row is measured;
    // it only takes positive heights, and the last row measured wins.
    val itemHeight = remember { mutableIntStateOf(1) }

    // Runs only after a completed move, with the same new order for both calls: onReorder first,
    // then onDocumentSave.
    val onSettle: (List<DrawerItem>) -> Unit = { newOrder ->
        onReorder(newOrder)
        onDocumentSave(newOrder)
    }

    Column(modifier = modifier) {
        // Indexes come from the current remembered order, so after a move each row gets its new
        // index on recomposition.
        menuItems.value.forEachIndexed { index, item ->
            val isDragged = draggedIndex.intValue == index
            // graphicsLayer shifts only the drawing of the dragged row, so the layout and the
            // other rows stay put until the drop. pointerInput is keyed on the index and the list,
            // so the gesture handler restarts with fresh values after each reorder. Without
            // reorder mode a row gets no drag handling, but it still gets the semantics actions.
            val rowModifier = Modifier
                .onSizeChanged { if (it.height > 0) itemHeight.intValue = it.height }
                .graphicsLayer { translationY = if (isDragged) dragOffset.floatValue else 0f }
                .semantics { ReorderActionsBlock(index, menuItems)(this) }
                .let { base ->
                    if (!reorderModeEnabled) base else base.pointerInput(index, menuItems.value) {
                        // On drop the target is the start index plus the offset measured in rows,
                        // rounded, and then clamped. For example, from 1 with a 130 px offset and
                        // 48 px rows gives 130/48 ≈ 2.71, which rounds to 3, so the target is 4.
                        // In a four-item list that is clamped to the last index, 3.
                        detectDragGesturesAfterLongPress(
                            onDragStart = { offset ->
                                draggedIndex.intValue = index
                                dragOffset.floatValue = 0f
                                dragStartHaptic(haptic, offset)
                            },
                            onDragEnd = {
                                val from = draggedIndex.intValue
                                val to = (from + (dragOffset.floatValue / itemHeight.intValue).roundToInt())
                                    .coerceIn(0, menuItems.value.lastIndex)
                                draggedIndex.intValue = -1
                                dragOffset.floatValue = 0f
                                dragEndHaptic(haptic, 0f)
                                if (from in menuItems.value.indices && to != from) {
                                    // Reached only for a valid start index and a different target.
                                    // The move gets the list state, a no-op callback and onSettle.
                                    moveDrawerItem(from, to, menuItems, {}, onSettle)
                                    // The move haptic fires only when a move actually happened,
                                    // not on a drop back in place.
                                    performMoveHaptic(haptic)
                                }
                            },
                            onDragCancel = {
                                draggedIndex.intValue = -1
                                dragOffset.floatValue = 0f
                            },
                            onDrag = { change, amount ->
                                change.consume()
                                dragOffset.floatValue += amount.y
                            }
                        )
                    }
                }
            // A tap first calls onClick, then updateBottomBar with the launch states and both NRAI
            // flags. A tap does not need reorder mode.
            NrMenuDrawerItemRow(item, isItemSelected(item, currentDestination), labelStyle, rowModifier) {
                // The caller's click handler runs before the bottom-bar update.
                onClick(item)
                // The two NRAI flags are passed through unchanged into the bottom-bar update.
                updateBottomBar(item, launchDocument, launchMenuItems, nraiEnabled, nraiBottomNavEnabled)
            }
        }
    }
}

/** The navigation rail shown instead of the bottom bar on wide windows. */
@Composable
fun NrNavRail(
    onNrNavIconItemClicked: NrIconItemClickFn,
    destination: NavDestination?,
    modifier: Modifier,
    list: List<DrawerItem>
) {
    // Uses the same selection rule as the drawer and the bottom bar, so all three highlight the
    // same destination.
    NrNavigationRail(
        modifier = modifier
    ) {
        // One rail item per list entry, in list order.
        list.forEach { item ->
            val selected = isItemSelected(item, destination)
            // The selected flag drives both the rail highlight and the choice of icon in
            // NrMenuIcon.
            NrNavigationRailItem(
                selected = selected,
                onClick = { onNrNavIconItemClicked(item) },
                icon = { NrMenuIcon(item, selected) },
                label = { Text(stringResource(item.labelRes), style = MaterialTheme.typography.labelSmall) },
            )
        }
    }
}

/** The item's icon: the selected one for the current destination. */
@Composable
internal fun NrMenuIcon(item: DrawerItem, selected: Boolean) {
    // Vector icons and drawable resource icons are drawn. Any other icon type draws nothing. There
    // is no content description because the label text sits next to the icon.
    when (val icon = if (selected) item.selectedIcon else item.icon) {
        is ImageVectorIcon -> Icon(imageVector = icon.imageVector, contentDescription = null)
        is IconResource -> Icon(painter = painterResource(icon.resId), contentDescription = null)
        else -> {}
    }
}

/**
 * Returns the scaffold's bottom bar: on compact windows the first five items of the bottom-bar
 * selection ([menuItems]), except on the full-screen routes listed below.
 */
@Composable
fun bottomBar(
    destination: NavDestination?,
    windowSizeClass: WindowSizeClass,
    topLevelNavigation: TopLevelNavigation,
    entry: NavBackStackEntry?,
    documentsState: MutableState<LeftNavNerdstoreDocument>,
    showGroups: Boolean,
    supportsTeams: Boolean,
    menuItems: MutableState<List<LeftNavNerdstoreDocument.MenuItem>>,
    isRearrangeEnabled: Boolean,
    useNrpDashboards: Boolean,
): @Composable () -> Unit = @Composable {
    // Nothing is computed until the scaffold calls the returned lambda. Note that menuItems moves
    // to the last argument here.
    bottomBarContent(
        destination,
        entry,
        windowSizeClass,
        topLevelNavigation,
        documentsState,
        showGroups,
        supportsTeams,
        isRearrangeEnabled,
        useNrpDashboards,
        menuItems
    )
}

/** Routes on which the bottom bar is not shown. */
private val bottomBarIgnoredRoutes = listOf(
    "user_and_accounts_destination",
    "other_users_destination",
    "sizzle_destination",
    "settings_destination",
    "feedback_destination",
    "devices_destination",
    "time_picker_destination/{config_arg}",
    "custom_time_picker_destination/{time_arg}",
    "apm_filter_destination/{guid_arg}/{time_arg}",
    NRAIDestination.destination
)

/**
 * Decides whether the bottom bar is shown and, if so, which items it gets.
 */
@Composable
internal fun bottomBarContent(
    destination: NavDestination?,
    entry: NavBackStackEntry?,
    windowSizeClass: WindowSizeClass,
    topLevelNavigation: TopLevelNavigation,
    documentsState: MutableState<LeftNavNerdstoreDocument>,
    showGroups: Boolean,
    supportsTeams: Boolean,
    isRearrangeEnabled: Boolean,
    useNrpDashboards: Boolean,
    menuItems: MutableState<List<LeftNavNerdstoreDocument.MenuItem>>,
) {
    // Compared exactly against route templates. A placeholder form such as
    // "time_picker_destination/{config_arg}" matches because a destination's route is its
    // template. A null destination is not in the list, so the checks go on.
    if (destination?.route in bottomBarIgnoredRoutes) return
    // Either compact dimension is enough. For example, a phone in landscape with a medium width
    // and a compact height still gets the bar.
    val showBottomBar =
        windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact ||
                windowSizeClass.heightSizeClass == WindowHeightSizeClass.Compact
    // Medium or expanded in both dimensions means no bottom bar is composed.
    if (!showBottomBar) return

    // The current selection is wrapped in a document and built with a limit of 5. The result is
    // cast to List<DrawerItem>, and its element types are not checked when the cast runs.
    @Suppress("UNCHECKED_CAST")
    val items = NavMenuBuilder.buildMenuItems(
        LeftNavNerdstoreDocument(menuItems.value),
        showGroups,
        supportsTeams,
        5,
        isRearrangeEnabled,
        useNrpDashboards
    ) as List<DrawerItem>

    // Taps navigate through topLevelNavigation. The menu-item state is passed as selectedState,
    // which is the state addMenuItem writes.
    NrBottomBar(
        onNrNavIconItemClicked = topLevelNavigation::navigateTo,
        entry = entry,
        destination = destination,
        list = items,
        documentsState = documentsState,
        selectedState = menuItems,
        showGroups = showGroups,
        isRearrangeEnabled = isRearrangeEnabled,
    )
}

/**
 * Turns drawer items into a document by mapping each route to a fixed name. Order is kept. Routes
 * with no branch map to null and are dropped by filterNotNull, so an empty or unknown input gives
 * an empty document. Both dashboard routes map to "DASHBOARDS", so a list holding both gives that
 * name twice.
 */
fun buildNerdstoreDocument(destinations: List<DrawerItem>): LeftNavNerdstoreDocument {
    val list = destinations.map { d ->
        when(d.route) {
            "home_route" -> {
                // Branches are checked from top to bottom, and the first equal route wins.
                LeftNavNerdstoreDocument.MenuItem("HOME")
            }

            "explorer_route" -> {
                // Exact string equality: a route with arguments appended will not match.
                LeftNavNerdstoreDocument.MenuItem("EXPLORER")
            }

            "nrp_dashboard_list_route" -> {
                // Maps to the same name as the next branch.
                LeftNavNerdstoreDocument.MenuItem("DASHBOARDS")
            }

            "dashboard_list_route" -> {
                // Maps to the same name as the previous branch.
                LeftNavNerdstoreDocument.MenuItem("DASHBOARDS")
            }

            "alerts_route" -> {
                // Maps the alerts route to "ALERTS".
                LeftNavNerdstoreDocument.MenuItem("ALERTS")
            }


            // Constant routes from other feature modules are matched in the same way as the
            // literal strings.
            QueryHistoryDestination.route -> {
                // The query-history route maps to "NRQL".
                LeftNavNerdstoreDocument.MenuItem("NRQL")
            }

            // Routes built by GuidFormatter.format from a domain and a type are computed again on
            // each comparison and matched by equality, like any other route.
            GuidFormatter.format(GuidDomain.LOG, GuidType.LOG) -> {
                // The log domain and type map to "LOGS".
                LeftNavNerdstoreDocument.MenuItem("LOGS")
            }

            // The same APPLICATION type with a different domain gives a different route and a
            // different name.
            GuidFormatter.format(GuidDomain.APM, GuidType.APPLICATION) -> {
                // The APM domain with APPLICATION maps to "APM".
                LeftNavNerdstoreDocument.MenuItem("APM")
            }

            // The BROWSER domain with APPLICATION maps to "BROWSER".
            GuidFormatter.format(GuidDomain.BROWSER, GuidType.APPLICATION) -> {
                // Separate from APM and MOBILE because the domain differs.
                LeftNavNerdstoreDocument.MenuItem("BROWSER")
            }

            // The SYNTH domain with MONITOR maps to "SYNTHETICS".
            GuidFormatter.format(GuidDomain.SYNTH, GuidType.MONITOR) -> {
                // Its name differs from the domain's spelling.
                LeftNavNerdstoreDocument.MenuItem("SYNTHETICS")
            }

            // The MOBILE domain with APPLICATION maps to "MOBILE".
            GuidFormatter.format(GuidDomain.MOBILE, GuidType.APPLICATION) -> {
                // The third APPLICATION-type mapping.
                LeftNavNerdstoreDocument.MenuItem("MOBILE")
            }

            // The INFRA domain with HOST maps to "INFRASTRUCTURE".
            GuidFormatter.format(GuidDomain.INFRA, GuidType.HOST) -> {
                // The same domain is used again below with KUBERNETES_CLUSTER.
                LeftNavNerdstoreDocument.MenuItem("INFRASTRUCTURE")
            }

            // The NR1 domain with WORKLOADS maps to "WORKLOADS".
            GuidFormatter.format(GuidDomain.NR1, GuidType.WORKLOADS) -> {
                // The only NR1-domain mapping.
                LeftNavNerdstoreDocument.MenuItem("WORKLOADS")
            }

            // The EXT domain with SERVICE_LEVEL maps to "SERVICE_LEVEL".
            GuidFormatter.format(GuidDomain.EXT, GuidType.SERVICE_LEVEL) -> {
                // The EXT domain is used again below with KEY_TXN.
                LeftNavNerdstoreDocument.MenuItem("SERVICE_LEVEL")
            }

            // The INFRA domain with KUBERNETES_CLUSTER maps to "KUBERNETES".
            GuidFormatter.format(GuidDomain.INFRA, GuidType.KUBERNETES_CLUSTER) -> {
                // The second INFRA mapping.
                LeftNavNerdstoreDocument.MenuItem("KUBERNETES")
            }

            // The EXT domain with KEY_TXN maps to "KEY_TRANSACTIONS".
            GuidFormatter.format(GuidDomain.EXT, GuidType.KEY_TXN) -> {
                // The second EXT mapping.
                LeftNavNerdstoreDocument.MenuItem("KEY_TRANSACTIONS")
            }

            // The NRAI route maps to "ASK_AI". The ignored-route list uses
            // NRAIDestination.destination instead.
            NRAIDestination.route -> {
                // This name is produced whenever the item is present.
                LeftNavNerdstoreDocument.MenuItem("ASK_AI")
            }

            "team_list_route" -> {
                // Maps to "TEAMS".
                LeftNavNerdstoreDocument.MenuItem("TEAMS")
            }


            "errors_inbox_route" -> {
                // The last mapped route.
                LeftNavNerdstoreDocument.MenuItem("ERRORS_INBOX")
            }

            else -> null
        }

    }.filterNotNull()


    // Wraps the filtered names. The result has only as many entries as there were recognised
    // routes.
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
    // Rebuilds the selection from the first five filtered document items before the tapped item is
    // checked. Any earlier replacement made by this function is therefore dropped on the next tap.
    val newList = documentsState.value.getFilteredMenuItems(showGroups, isRearrangeEnabled).take(5)

    // Written only when the lists differ by equals, so an unchanged selection does not trigger a
    // state write.
    if (selectedState.value != newList) {
        selectedState.value = newList
    }

    // Built again on every call. No key repeats, so no pair overwrites another.
    val items = run {
        // The same route-to-name pairs as buildNerdstoreDocument.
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
            GuidFormatter.format(GuidDomain.NR1, GuidType.WORKLOADS) to "WORKLOADS",
            GuidFormatter.format(GuidDomain.EXT, GuidType.SERVICE_LEVEL) to "SERVICE_LEVEL",
            GuidFormatter.format(GuidDomain.INFRA, GuidType.KUBERNETES_CLUSTER) to "KUBERNETES",
            GuidFormatter.format(GuidDomain.EXT, GuidType.KEY_TXN) to "KEY_TRANSACTIONS",
            NRAIDestination.route to "ASK_AI",
            "team_list_route" to "TEAMS",
            "errors_inbox_route" to "ERRORS_INBOX",
        )
    }

    // Looked up by the tapped item's route. Routes missing from the map fall back to HOME.
    val menuItem = items[destination.route]?.let {
        LeftNavNerdstoreDocument.MenuItem(it)
    } ?: LeftNavNerdstoreDocument.MenuItem("HOME")

    // An item that is already among the selection is left where it is.
    if (!selectedState.value.contains(menuItem)) {

        // Convert the list to a MutableList
        val mutableList = selectedState.value.toMutableList()

        // Replace the last item, or the one before it when rearranging is enabled
        if (isRearrangeEnabled)
            // For a selection [A, B, C, D, E], rearranging replaces D at index 3; otherwise E at
            // index 4 is replaced.
            mutableList[mutableList.lastIndex - 1] = menuItem
        else
            mutableList[mutableList.lastIndex] = menuItem

        // Update the state (this could trigger a recompose)
        selectedState.value = mutableList
    }
}
