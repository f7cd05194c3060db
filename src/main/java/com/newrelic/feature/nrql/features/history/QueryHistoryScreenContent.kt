/*
 * Builds the scaffold body for the query history screen: a top action bar, an NRQL editor whose
 * drop-down area lists past queries under pull-to-refresh, and a bottom inset spacer. The caller
 * owns all state and callbacks. Running the editor calls navigateToQuery, tapping a row passes
 * that entity to onItemTap, and pulling calls onRefreshList. Each time a new uiState arrives, the
 * pull indicator is animated back to hidden.
 */
package com.newrelic.feature.nrql.features.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.feature.editor.NrqlEditor
import app.icons.Icons2 as AppIcons
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a composable lambda that takes PaddingValues rather than drawing directly, so it can be
 * passed as scaffold content; the column applies that padding to everything inside it.
 */
internal fun queryHistoryContent(
    uiState: QueryHistoryComposeViewModel.QueryHistoryUiState,
    navigateToQuery: (Long?, String?) -> Unit,
    pullToRefreshState: PullToRefreshState,
    nraiIsEnabled: Boolean,
    askAiScaffoldState: ScaffoldState,
    scope: CoroutineScope,
    scaffoldState: ScaffoldState,
    onRefreshList: () -> Unit,
    onItemTap: (NrqlQueryEntity) -> Unit,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Column(
        modifier = Modifier.padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The navigation icon uses scaffoldState, while the action list uses askAiScaffoldState
        // and nraiIsEnabled; both share the same coroutine scope.
        nrTopAppActionBar(
            title = "Edit nrql",
            icon = AppIcons.navigationIcon,
            onIconAction = onEditClick(scaffoldState, scope),
            actions = listOf(actionsContent(nraiIsEnabled, askAiScaffoldState, scope)),
            modifier = Modifier.statusBarsPadding(),
        )
        NrqlEditor(
            initialQuery = uiState.initialQuery,
            onRun = navigateToQuery,
            dropElements = {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // The empty indicator means the box draws no built-in spinner; isRefreshing
                    // comes from uiState, and a pull calls onRefreshList.
                    PullToRefreshBox(
                        modifier = Modifier.fillMaxSize(),
                        isRefreshing = uiState.isRefreshing,
                        onRefresh = onRefreshList,
                        state = pullToRefreshState,
                        indicator = {},
                    ) {
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            // Keying rows by id keeps each row's identity across refreshes; two
                            // entries with the same id would give duplicate keys, which LazyColumn
                            // rejects.
                            items(
                                uiState.list,
                                key = { it.id },
                            ) { item ->
                                ListItem(
                                    headlineContent = {
                                        Text(item.query)
                                    },
                                    colors = ListItemDefaults.colors(
                                        containerColor = Color.Transparent,
                                    ),
                                    modifier = Modifier.clickable(
                                        onClick = { onItemTap(item) },
                                    ),
                                )
                                // A divider follows every row, including the last one.
                                HorizontalDivider()
                            }
                        }
                    }
                }
            },
        )
        // Runs again whenever the UI state changes
        val onEffect: suspend CoroutineScope.() -> Unit = remember(pullToRefreshState) {
            { pullToRefreshState.animateToHidden() }
        }
        // The block is remembered per pullToRefreshState, so the same lambda is reused until that
        // state object changes; only a new uiState restarts the effect, which hides the pull
        // indicator after each update.
        LaunchedEffect(
            key1 = uiState,
            block = onEffect,
        )
        // The height equals the bottom safe-drawing inset, so the end of the column stays clear of
        // system bars.
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.safeDrawing))
    }
}
