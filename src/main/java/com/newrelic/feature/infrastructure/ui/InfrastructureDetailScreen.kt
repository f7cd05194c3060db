/*
 * Builds the infrastructure detail screen in three layers: InfrastructureDetailRoute turns the
 * entry's detail view model into plain values, InfrastructureDetailScreen draws the top bar, a
 * scrollable tab row and the body, and InfraScreenContent picks the selected screen's content and
 * turns its callbacks into navigation routes. A tab tap reaches the view model first, and the new
 * selection comes back through its state to recompose the body. One bottom sheet state, made in
 * the screen, is shared by the top bar button and the selected content.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.newrelic.feature.infrastructure.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.SheetState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import app.screen.ShowScreen
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.domain.infrastructure.model.InfraScreenName
import com.newrelic.feature.infrastructure.ui.events.InfraEventsContent
import com.newrelic.feature.infrastructure.ui.events.InfraEventsViewModel
import com.newrelic.feature.infrastructure.network.InfraNetworkContent
import com.newrelic.feature.infrastructure.ui.container.InfraContainersContent
import com.newrelic.feature.infrastructure.ui.process.InfraProcessesContent
import com.newrelic.feature.infrastructure.ui.storage.InfraStorageContent
import com.newrelic.feature.infrastructure.ui.system.InfraSystemContent
import com.newrelic.feature.timepicker.ui.TimePickerViewModel
import com.newrelic.theme.NrTheme
import kotlinx.coroutines.launch

/**
 * Resolves the detail view model for this back stack entry, reads the selected screen and
 * time, and hands plain values to InfrastructureDetailScreen.
 * (Kotlin form of InfrastructureDetailScreenKt.java, whose body lambda is absent.)
 */
@Composable
fun InfrastructureDetailRoute(
    scaffoldState: ScaffoldState,
    navBackStackEntry: NavBackStackEntry,
    onBack: () -> Unit,
    topBarContent: @Composable () -> Unit,
    bodyContent: @Composable () -> Unit,
    fabContent: @Composable () -> Unit,
    tabContent: @Composable (Int, Int) -> Unit,
    onTabSelected: (String) -> Unit,
    onNavigate: (String) -> Unit,
    onEntityClick: (String, String) -> Unit,
    openTimePicker: (String) -> Unit,
) {
    // Scoped to navBackStackEntry: one instance per entry across recompositions.
    val detailViewModel: InfrastructureDetailViewModel = hiltViewModel(navBackStackEntry)
    // Delegated read, so each change of the selected screen recomposes this route and reaches the
    // tabs and body below.
    val selectedScreen by detailViewModel.uiState.value
    val timePicker = detailViewModel.timePicker
    // Seeding with currentTime() gives a value on the first frame, before the flow emits.
    val time by timePicker.publicTimeState.collectAsStateWithLifecycle(timePicker.currentTime())
    // screenNames keeps the order of visibleScreens.
    val screenNames = detailViewModel.visibleScreens.map { it.displayName }
    InfrastructureDetailScreen(
        scaffoldState,
        Modifier,
        selectedScreen,
        time,
        onBack,
        topBarContent,
        bodyContent,
        fabContent,
        tabContent,
        screenNames,
        { name ->
            detailViewModel.onNavigationSelected(name)
            // Called after the view model has recorded the selection, so both hold the same name.
            onTabSelected(name)
        },
        onNavigate,
        onEntityClick,
        openTimePicker,
    )
}

/**
 * Keeps no screen state of its own apart from the sheet and coroutine scope: selectedScreen
 * chooses both the highlighted tab and the body, and screenNames sets the tabs and their order.
 */
@Composable
fun InfrastructureDetailScreen(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    selectedScreen: ShowScreen,
    time: NRTime,
    onBack: () -> Unit,
    topBarContent: @Composable () -> Unit,
    bodyContent: @Composable () -> Unit,
    fabContent: @Composable () -> Unit,
    tabContent: @Composable (Int, Int) -> Unit,
    screenNames: List<String>,
    onNavigationSelected: (String) -> Unit,
    onNavigate: (String) -> Unit,
    onEntityClick: (String, String) -> Unit,
    openTimePicker: (String) -> Unit,
) {
    // skipPartiallyExpanded makes the sheet go straight from hidden to fully expanded; the same
    // state goes to the selected content, so the top bar button and that content control one
    // sheet.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // sheetState.show() suspends, so the click launches it in this scope, which is cancelled when
    // the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Computed only once, so later changes of the selected screen keep the first title.
    val title = remember { selectedScreen.currentTitle }
    NrTheme {
        Column(modifier.fillMaxSize()) {
            nrTopAppBar(
                title = title,
                icon = Icons.AutoMirrored.Filled.ArrowBack,
                iconDescription = "back",
                content = {
                    topBarContent()
                    // Opens the selected screen's control panel (filters, group by, time).
                    IconButton(onClick = { coroutineScope.launch { sheetState.show() } }) {
                        InfrastructureDetailScreenLambda1.invoke()
                    }
                },
                onNavigate = onBack,
            )
            // indexOf gives -1 when the selected screen's name is not among the visible ones;
            // coerceAtLeast(0) then highlights the first tab while the body still shows the
            // selected screen. With names [A, B] and a selected C, index -1 becomes 0.
            val selectedIndex = screenNames.indexOf(selectedScreen.screenName.displayName).coerceAtLeast(0)
            ScrollableTabRow(selectedTabIndex = selectedIndex, edgePadding = 0.dp) {
                // Each tab reports its name, not its index, so the view model receives a display
                // name.
                screenNames.forEachIndexed { index, name ->
                    Tab(
                        selected = index == selectedIndex,
                        onClick = { onNavigationSelected(name) },
                        text = { Text(name) },
                    )
                }
            }
            // tabContent gets the highlighted index and the tab count, e.g. (1, 6) for the second
            // of six tabs.
            tabContent(selectedIndex, screenNames.size)
            // weight(1f) gives this box all the height left after the bar, the tabs and
            // tabContent.
            Box(Modifier.weight(1f)) {
                // Children of the Box stack in order, so bodyContent draws over the screen content
                // and the action button comes last, at the bottom end with a 16dp inset.
                InfraScreenContent(selectedScreen.screenName, sheetState, time, onNavigate, onEntityClick, openTimePicker)
                bodyContent()
                Box(Modifier.align(Alignment.BottomEnd).padding(16.dp)) { fabContent() }
            }
        }
    }
}

/**
 * The selected screen's content; the filter buttons open the filter editor of that screen.
 */
@Composable
private fun InfraScreenContent(
    screenName: InfraScreenName,
    sheetState: SheetState,
    time: NRTime,
    onNavigate: (String) -> Unit,
    onEntityClick: (String, String) -> Unit,
    openTimePicker: (String) -> Unit,
) {
    // The second argument is dropped; the route carries only the key, so key SYSTEM gives
    // infra_filter_route/SYSTEM.
    val onFilterClick: (String, String?) -> Unit = { key, _ -> onNavigate("infra_filter_route/$key") }
    val onSavedViewsClick: (String, String) -> Unit = { key, _ -> onNavigate("infra_saved_view_route/$key") }
    // A row's entity opens its detail (guid, time); a chart card opens the chart's detail with the
    // encoded query, title, filters and time it hands on; the time opens the app's time picker on
    // the screen's own time.
    val onOpenEntity: (String, String) -> Unit = onEntityClick
    // Values go into the route unchanged: nrql q, title t, filters f and time x give
    // generic_viz_detail_route/q/t/f?time=x, so a raw slash in the first three adds a path
    // segment.
    val onChartClick: (String, String, String, String) -> Unit = { nrql, title, filters, chartTime ->
        onNavigate("generic_viz_detail_route/$nrql/$title/$filters?time=$chartTime")
    }
    // Ignores its argument: every call builds the same config from this screen's time and hands
    // its toString form to openTimePicker, whose receiver must read that form.
    val onTimePickerClick: (String) -> Unit = {
        openTimePicker(
            TimePickerViewModel.TimePickerConfig(
                guid = "",
                currentQueryTime = time,
                displayCompareMode = false,
                displayCustomTime = true,
                displayDefaultTime = false,
            ).toString()
        )
    }
    // Screen names without a branch here draw no content.
    when (screenName) {
        InfraScreenName.EVENTS -> {
            // The same view model instance the events content resolves from this entry.
            val eventsViewModel: InfraEventsViewModel = hiltViewModel()
            // The events content takes a narrower set of callbacks; its time value is turned into
            // a string only to pass to onTimePickerClick, which ignores it.
            InfraEventsContent(
                time = time,
                onRefresh = { eventsViewModel.getData() },
                onFilterClick = onFilterClick,
                onTimeClick = { onTimePickerClick(it.toString()) },
                state = sheetState,
            )
        }
        // The table screens share the same callbacks and differ only in their local filter route,
        // which equals what onFilterClick builds for the screen's name as key.
        InfraScreenName.SYSTEM -> InfraSystemContent(sheetState, time, onOpenEntity, onFilterClick, onSavedViewsClick, onChartClick, { onNavigate("infra_filter_route/SYSTEM") }, onTimePickerClick)
        InfraScreenName.NETWORK -> InfraNetworkContent(sheetState, time, onOpenEntity, onFilterClick, onSavedViewsClick, onChartClick, { onNavigate("infra_filter_route/NETWORK") }, onTimePickerClick)
        InfraScreenName.STORAGE -> InfraStorageContent(sheetState, time, onOpenEntity, onFilterClick, onSavedViewsClick, onChartClick, { onNavigate("infra_filter_route/STORAGE") }, onTimePickerClick)
        InfraScreenName.PROCESSES -> InfraProcessesContent(sheetState, time, onOpenEntity, onFilterClick, onSavedViewsClick, onChartClick, { onNavigate("infra_filter_route/PROCESSES") }, onTimePickerClick)
        InfraScreenName.CONTAINERS -> InfraContainersContent(sheetState, time, onOpenEntity, onFilterClick, onSavedViewsClick, onChartClick, { onNavigate("infra_filter_route/CONTAINERS") }, onTimePickerClick)
        else -> Unit
    }
}
