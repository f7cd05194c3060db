/*
 * Renders the detail view of one log. A route hands a view model's load state and callbacks to a
 * stateless screen. That screen draws a top bar with an overflow menu, then a loading indicator,
 * the loaded log, or an error view with retry, depending on the state. Loaded content switches
 * between an attribute table and a JSON view through a two-item segmented button held in
 * remembered Compose state. The overflow menu shares the log by starting an activity from an
 * intent built by a suspend callback. It also toggles a tutorial flag that is kept both in the
 * menu and in the screen and is reported to the caller.
 */
package com.newrelic.feature.logs.ui.detail

import analytics.AnalyticsEvents
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.analytics.Workflow
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.button.SegmentedButton
import com.newrelic.core.ui.button.SegmentedButtonData
import com.newrelic.core.ui.list.LogAttributeItemsBuilder
import com.newrelic.core.ui.lifecycleListener
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.theme.NrTheme
import com.newrelic.widget.compose.dashboard.JsonViz
import app.icons.Icons2 as NavigationIcons
import com.newrelic.core.ui.navigation.ActionItems
import kotlinx.coroutines.launch
import app.data.loaded.DataLoaded
import uistate.LogDetailState as LoadState
import uistate.LogDetailState.Loading

/**
 * Overflow menu for the top bar: the icon opens the dropdown, and it closes on dismiss or as soon
 * as either item is chosen.
 */
@Composable
fun LogDetailMoreMenu(
    onShare: suspend () -> Intent?,
    isTutorialShown: Boolean,
    onTutorialChange: (Boolean) -> Unit
) {
    val showDropDown = remember { mutableStateOf(false) }
    // Seeded from isTutorialShown on first composition only, since remember has no key. Later
    // changes to the parameter do not reset it, so each tap flips the menu's own copy.
    val tutorialShown = remember { mutableStateOf(isTutorialShown) }
    IconButton(onClick = { showDropDown.value = true }) { Icon(Icons.Filled.MoreVert, contentDescription = null) }
    DropdownMenu(
        expanded = showDropDown.value,
        onDismissRequest = { showDropDown.value = false }) {
        // The share callback is suspend, so it runs in a coroutine scope tied to this composition;
        // if it yields a null intent, no activity is started.
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        DropdownMenuItem(text = { Text("Share") }, onClick = {
            showDropDown.value = false
            scope.launch { onShare()?.let { context.startActivity(it) } }
        })
        // Flips the local flag and reports the new value: false becomes true on the first tap, and
        // the caller receives true.
        DropdownMenuItem(text = { Text("Tutorial") }, onClick = {
            showDropDown.value = false
            tutorialShown.value = !tutorialShown.value
            onTutorialChange(tutorialShown.value)
        })
    }
}

@Composable
internal fun LogDetailRoute(
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    viewModel: LogDetailViewModel = hiltViewModel()
) {
    // Reports the screen's appear and disappear analytics events
    lifecycleListener(AnalyticsEvents.LOGS_DETAIL_APPEAR, AnalyticsEvents.LOGS_DETAIL_DISAPPEAR, Workflow.LOGS)
    // Passes the current load state and method references; getData doubles as the retry action on
    // the error view.
    LogDetailScreen(
        viewModel.uiState.value,
        viewModel::getShareIntent,
        onBack,
        viewModel::getData,
        viewModel::applyFilter,
        viewModel::getShouldShowTutorial,
        viewModel::setShouldShowTutorial
    )
}

@Composable
fun LogDetailScreen(data: LoadState,
                    share: suspend () -> Intent?,
                    onBack: () -> Unit,
                    onRetry: () -> Unit,
                    onFilter: (NrqlFilter) -> Unit,
                    shouldShowTutorial: () -> Boolean,
                    onTutorialChange: (Boolean) -> Unit) {
    // Screen-level copy of the tutorial flag, starting false. The menu updates it before the new
    // value is forwarded to onTutorialChange.
    val isTutorialShown = remember { mutableStateOf(false) }
    Column {
        nrTopAppActionBar(title = "Log details",
            actionItems = listOf(ActionItems {
                // The current flag seeds the menu only once; after that, the lambda keeps this
                // screen's copy in step with the menu's and notifies the caller with the same
                // value.
                LogDetailMoreMenu(share, isTutorialShown.value) { isTutorialShown.value = it; onTutorialChange(it) }
            }),
            icon = NavigationIcons.backIcon,
            onNavigate = { onBack() })
        Spacer(Modifier.size(8.dp))

        // Loading is matched as a single object and DataLoaded by type. Every other state falls
        // through to the error view, whose retry button calls onRetry.
        when (data) {
            Loading -> LoadingScreen(state = LoadingScreenState.LOADING)
            is DataLoaded -> {
                LogDetailScreenContent(data, isTutorialShown.value, onClose = onBack, onFilter = onFilter,
                    shouldShowTutorial = shouldShowTutorial, onTutorialChange = onTutorialChange)
            }
            else -> LoadingScreen(state = LoadingScreenState.ERROR, onRetry = onRetry)
        }
    }
}

@Composable
fun LogDetailScreenContent(data: DataLoaded, isTutorialShown: Boolean, isChecked: Boolean = true, isFiltered: Boolean = false,
                           onClose: () -> Unit, onFilter: (NrqlFilter) -> Unit, shouldShowTutorial: () -> Boolean,
                           onTutorialChange: (Boolean) -> Unit) {
    // Two items, with Table first and selected at start. The view switch below checks only index
    // 0, so reordering the items changes which view appears by default.
    val styleButton = remember {
        mutableStateListOf(SegmentedButtonData.Item("Table", true), SegmentedButtonData.Item("Json"))
    }
    val checked = remember { mutableStateOf(isChecked) }
    val filtered = remember { mutableStateOf(isFiltered) }
    // The attributes' values as text, and one menu flag per attribute row (by its position).
    val attributes = remember(data) { data.data.attributes.mapValues { it.value.value.toString() } }
    // Rebuilt as all collapsed whenever data changes, so its size always equals the attribute
    // count: five attributes give five false entries.
    val menuExpanded = remember(data) { List(attributes.size) { false }.toMutableStateList() }
    // Handed to the row builder so that a row's menu can place attribute text on the clipboard.
    val clipboardManager = LocalClipboardManager.current
    NrTheme(false, false) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .padding(2.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // Taps only rewrite selection flags; the labels and the order of the items stay fixed.
            SegmentedButton(
                modifier = Modifier.padding(bottom = 8.dp),
                data = SegmentedButtonData(items = styleButton, onClick = { index, _ ->
                    // Each item is replaced, so the snapshot list recomposes; only the tapped one is selected.
                    for (i in styleButton.indices) styleButton[i] = SegmentedButtonData.Item(styleButton[i].label, i == index)
                })
            )
            // Table: the attributes, a row's long press offers its filters (through onFilter, which
            // then closes the detail) and copies; Json: the log as JSON.
            if (styleButton[0].isSelected) {
                // Fills the remaining height and builds one item per attribute, each paired with
                // its expansion flag at the same position in menuExpanded.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    content = LogAttributeItemsBuilder(attributes, menuExpanded, onFilter, onClose, clipboardManager)
                )
            } else {
                // Reached whenever the first item is not selected, i.e. when Json is chosen; the
                // JSON is shown fully expanded.
                JsonViz(data.json, expand = true)
            }
        }
    }
}
