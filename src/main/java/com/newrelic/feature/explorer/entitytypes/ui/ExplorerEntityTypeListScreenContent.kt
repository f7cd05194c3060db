/*
 * Draws the entity explorer screen inside a full-size Surface: a top app bar, a body chosen by the
 * LoadState, and a modal bottom sheet for the account-scope filter. The caller supplies every
 * state holder (pull-to-refresh, sheet, scaffold drawer, filter flag) and the CoroutineScope; this
 * class only reads them and launches their suspend show, hide, open and close calls in that scope,
 * since click handlers cannot suspend. Item selection and refresh pass through unchanged to
 * ExplorerContent, while the sheet's choices leave only through onFilterChanged.
 */
package com.newrelic.feature.explorer.entitytypes.ui

import analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import app.state4.LoadData
import loading.LoadState
import loading.LoadingState
import app.state4.RetryError
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.button.AccountScopeButton
import com.newrelic.core.ui.controlPanel
import com.newrelic.core.ui.navigation.nrTopAppBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import controls.ControlItems

/**
 * content receives the domain, type and item text of a selected item; filterState.value picks
 * which scope list the sheet shows, and onFilterChanged receives the flag derived from a sheet
 * selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ExplorerEntityTypeListScreenContent(
        private val modifier:Modifier,
        private val state: LoadState,
        private val pullToRefreshState:PullToRefreshState,
        private val content:(domain:String,type:String,itemName:String)->Unit,
        private val onRefresh: () -> Unit,
        private val sheetState:SheetState,
        private val scope:CoroutineScope,
        private val scaffoldState:ScaffoldState,
        private val filterState:State<Boolean>,
        private val onFilterChanged:(Boolean)->Unit,
) {
        /**
         * Builds the whole tree on each call; nothing is remembered here, so all lasting state
         * must live in the constructor's state holders.
         */
        @Composable
        operator fun invoke() {
                // The constructor's modifier is applied to this Column and again to the app bar
                // and to ExplorerContent, so any size or padding placed in it takes effect at each
                // of those three places.
                Surface(color = MaterialTheme.colorScheme.background, content = {
                        Column(
                                modifier = modifier.fillMaxSize(),
                                horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                                // The action slot holds the filter button; its click records the
                                // filter-icon event first and only then starts showing the sheet.
                                nrTopAppBar(
                                        title = stringResource(id = R.string.entity_explorer_title),
                                        icon = Icons.Default.Menu,
                                        iconDescription = stringResource(id = R.string.drawer_close_content_description),
                                        content = {
                                                IconButton(
                                                        modifier = Modifier.fillMaxHeight(),
                                                        content = ACTION_FILTER,
                                                        onClick = {
                                                                AnalyticsEvents2
                                                                        .recordEvent(AnalyticsEvents.EXPLORER_FILTER_ICON_CLICKED)
                                                                scope.launch {
                                                                        // show() suspends while the sheet animates, so it
                                                                        // runs in scope; the sheet below is composed only
                                                                        // while sheetState.isVisible, so this state alone
                                                                        // decides whether it appears.
                                                                        sheetState.show()
                                                                }
                                                        },
                                                )
                                        },
                                        modifier = modifier,
                                        onNavigate = {
                                                if (scaffoldState.drawerState.isOpen) {
                                                        // With the drawer open, a navigation tap only closes
                                                        // it and records nothing; the hamburger event is
                                                        // sent only when the tap opens the drawer.
                                                        scope.launch {
                                                                scaffoldState.drawerState.close()
                                                        }
                                                } else {
                                                        // Single attribute naming this screen, attached to
                                                        // the hamburger event.
                                                        val map = mapOf(
                                                                "screenName" to "Entity Explorer",
                                                        )
                                                        AnalyticsEvents2.recordEventWithAttributes(
                                                                AnalyticsEvents.GENERIC_HAMBURGER_MENU_CLICKED,
                                                                AnalyticsEvents2.toEventMetadata(
                                                                        map
                                                                )
                                                        )
                                                        // Opening is launched after the event is recorded,
                                                        // so the event is sent even if the open animation is
                                                        // cancelled.
                                                        scope.launch {
                                                                scaffoldState.drawerState.open()
                                                        }
                                                }
                                        }
                                )


                                // Picks the body from the load state; any LoadState other than the
                                // three handled kinds leaves the area below the app bar empty.
                                when (state) {
                                        // LoadingState is matched by equality rather than by type,
                                        // so only that exact value shows the spinner; a RetryError
                                        // shows the error screen with "entity types" filled into
                                        // its message and its own retry callback.
                                        LoadingState -> LoadingScreen(state = LoadingScreenState.LOADING)
                                        is RetryError -> LoadingScreen(
                                                state = LoadingScreenState.ERROR,
                                                title = stringResource(
                                                        id = R.string.error_loading_data,
                                                        "entity types"
                                                ),
                                                onRetry = state.retry
                                        )

                                        is LoadData -> ExplorerContent(pullToRefreshState, state.itemsMap, content, onRefresh, modifier)
                                        else -> {}
                                }

                                // Keyed on state, this hides the pull-to-refresh indicator on
                                // first composition and again whenever a state not equal to the
                                // previous one arrives, e.g. LoadingState changing to LoadData
                                // after a refresh; an equal state does not restart it.
                                LaunchedEffect(state) {
                                        pullToRefreshState.animateToHidden()
                                }
                                // The sheet leaves composition as soon as sheetState is no longer
                                // visible, whether hidden by dismissal or by a selection.
                                if (sheetState.isVisible) {
                                        // The sheet hosts a control panel with an empty filter
                                        // string, no filters or navigation buttons, no current
                                        // time, and a single global control: the account-scope
                                        // button, whose list follows filterState.value (true shows
                                        // the current-scope filters, false the all-scope ones).
                                        ModalBottomSheet(
                                                onDismissRequest = { scope.launch { sheetState.hide() } },
                                                sheetState = sheetState,
                                                tonalElevation = 2.dp,
                                                content = {
                                                        controlPanel(
                                                                controlPanelData = ControlPanelData(
                                                                        globalFilterString = "",
                                                                        filters = listOf(),
                                                                        navigationButtonItems = listOf(),
                                                                        globalComposableControls = listOf(
                                                                                ComposableData(
                                                                                        composable = {
                                                                                                AccountScopeButton(
                                                                                                        modifier = Modifier
                                                                                                                .fillMaxWidth()
                                                                                                                .padding(
                                                                                                                        horizontal = 16.dp
                                                                                                                ),
                                                                                                        list = if (filterState.value) ControlItems.currentScopeFilters else ControlItems.allScopeFilters,
                                                                                                        function = { selectedItem ->
                                                                                                                if ("current" == selectedItem.key) {
                                                                                                                        // For the "current" key the flag is the inverse of
                                                                                                                        // isSelected, so a "current" item with isSelected
                                                                                                                        // false yields onFilterChanged(true).
                                                                                                                        onFilterChanged(!selectedItem.isSelected)
                                                                                                                } else {
                                                                                                                        // Any other key passes isSelected unchanged, e.g.
                                                                                                                        // isSelected true yields true; either branch then
                                                                                                                        // hides the sheet.
                                                                                                                        onFilterChanged(selectedItem.isSelected)
                                                                                                                }

                                                                                                                scope.launch { sheetState.hide() }
                                                                                                        }
                                                                                                )
                                                                                        }
                                                                                )
                                                                        ),
                                                                        localComposableControls = listOf(),
                                                                        currentTime = null
                                                                ),
                                                                topContent = {},
                                                                bottomContent = {}
                                                        )
                                                }
                                        )
                                }
                        }
                })
        }
        /**
         * Icon content for the filter button: a 24dp drawable tinted white with no content
         * description, stored once per instance and read by invoke through the IconButton.
         */
        private val ACTION_FILTER: @Composable () -> Unit = {
                Icon(
                        painter = painterResource(id = R.drawable.nrql_icon),
                        tint = Color.White,
                        modifier = Modifier.size(24.dp),
                        contentDescription = null
                )
        }
}
