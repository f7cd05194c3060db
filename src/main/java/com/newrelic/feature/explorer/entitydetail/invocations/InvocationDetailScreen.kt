/*
 * Shows one invocation's detail as a top bar, a tab row and tab content. InvocationDetailRoute
 * keeps the selected tab index and passes it to the stateless InvocationDetailScreen, along with
 * the view model's state, title and tab labels. A tab click goes back up through onSwitchTab, and
 * the route stores the new index.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.foundation.layout.Column
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTabRow
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.theme.NrTheme
import app.icons.Icons2
import app.sort.LambdaDetailLoaded
import app.sort.LambdaDetailState
import lambdadetail.LambdaDetailStatus
import app.topbar.NrTabData

/**
 * The detail of one invocation: its Summary and its Event tabs.
 */
@Composable
internal fun InvocationDetailRoute(
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    viewModel: InvocationDetailViewModel = hiltViewModel()
) {
    // The screen always opens on the first tab.
    val selectedTab = remember { mutableStateOf(0) }

    NrTheme(false, false) {
        InvocationDetailScreen(
            uiState = viewModel.uiState.value,
            title = viewModel.title.value,
            tabs = viewModel.tabs,
            selectedTab = selectedTab.value,
            onSwitchTab = { selectedTab.value = it },
            onBack = onBack
        )
    }
}

@Composable
internal fun InvocationDetailScreen(
    uiState: LambdaDetailState,
    title: String,
    tabs: List<String>,
    selectedTab: Int,
    onSwitchTab: (Int) -> Unit,
    onBack: () -> Unit
) {
    Column {
        nrTopAppActionBar(title = title, icon = Icons2.Back, onNavigate = onBack)
        // Each tab is marked selected when its index equals selectedTab, and clicking it reports
        // that index, so a click on the second tab sends 1.
        nrTabRow(
            selectedTab,
            tabs.mapIndexed { index, tab ->
                NrTabData(label = tab, selected = selectedTab == index, onClick = { onSwitchTab(index) })
            }
        )
        // Only the loaded state shows tab content; error and loading show the shared loading
        // screen, and any other state draws nothing below the tabs.
        when (uiState) {
            is LambdaDetailLoaded -> when (selectedTab) {
                // Tab 0 shows the event summary; any other index, such as 1, shows the attributes,
                // whatever the labels say.
                0 -> InvocationDetailSummaryContent(uiState.lambdaDetailData.event)
                else -> InvocationDetailEventContent(uiState.lambdaDetailData.attributes)
            }
            LambdaDetailStatus.ERROR -> LoadingScreen(state = LoadingScreenState.ERROR)
            LambdaDetailStatus.LOADING -> LoadingScreen(state = LoadingScreenState.LOADING)
            else -> {}
        }
    }
}
