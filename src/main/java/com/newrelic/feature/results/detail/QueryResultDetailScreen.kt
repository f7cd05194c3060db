/*
 * Shows one query visualization full screen, with a bottom-sheet control panel for sharing it and,
 * where supported, saving it as a homescreen widget under a title the user types. The route
 * composable collects the view model's UI state and hands it, with callbacks into the view model,
 * to the screen composable. The screen draws a loading, error or loaded view from that state. The
 * sheet's visibility and the title dialog's open flag are local Compose state owned by the screen.
 */
package com.newrelic.feature.results.detail

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import app.features.ProductFeatures
import app.icons.ColorMapper
import app.icons.Icons2
import com.newrelic.api.QuerySource
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.NrBackground
import com.newrelic.core.ui.button.NavigateButton
import com.newrelic.core.ui.button.ShareButtonInControlPanel
import com.newrelic.core.ui.dialog.AlertTextInputDialog
import com.newrelic.core.ui.navigation.ActionItems
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.feature.results.R
import com.newrelic.feature.results.detail.QueryResultDetailViewModel.UiState
import com.newrelic.widget.compose.asyncVisualization
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Asking Hilt for the view model with parentNav ties the instance to that back-stack entry instead
 * of to this composable.
 */
@Composable
internal fun QueryResultDetailRoute(
    parentNav: NavBackStackEntry,
    onBackClick: () -> Unit,
    viewModel: QueryResultDetailViewModel = hiltViewModel(parentNav)
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state emitted by the
    // flow triggers a recomposition.
    val state: QueryResultDetailViewModel.UiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()

    // The back callback clears the view model's saved state before calling the caller's
    // onBackClick, so the state is already reset when navigation runs.
    QueryResultDetailScreen(
        modifier = Modifier,
        uiState = state,
        onBackClick = {
            viewModel.clearSavedState()
            onBackClick()
        },
        createPinnedIssueWidget = { widget: Widget -> viewModel.createPinnableWidget(widget) },
        getShareIntent = { viewModel.onGetShareIntent() }
    )
}


/**
 * The opt-in is required because ModalBottomSheet and rememberModalBottomSheetState are
 * experimental Material 3 APIs. The screen reads only the state and lambdas it is given, so it can
 * be driven without a view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun QueryResultDetailScreen(
    modifier: Modifier,
    uiState: QueryResultDetailViewModel.UiState,
    onBackClick: () -> Unit,
    createPinnedIssueWidget: (widget: Widget) -> Unit,
    getShareIntent: suspend () -> Intent?
) {
    // show() and hide() on the sheet state are suspending animations, so they run in this
    // composition-bound scope, which is cancelled when the screen leaves composition.
    val scope: CoroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded set to false, the sheet may rest half-expanded as well as fully
    // expanded.
    val controlPanelState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )

    // The same MutableState object is given to the dialog below, so the sheet button and the
    // dialog read and write one shared flag. A plain remember keeps it across recompositions but
    // not across configuration changes.
    val shouldShowDialog: MutableState<Boolean> = remember { mutableStateOf(false) }

    NrBackground {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The only action in the bar is the overflow icon that opens the control panel. The
            // navigate icon routes to onBackClick, so it also clears the saved state.
            nrTopAppActionBar(
                title = "Visualization Detail",
                actionItems = listOf(
                    ActionItems {
                        // Opens the control panel sheet
                        IconButton(
                            onClick = { scope.launch { controlPanelState.show() } },
                            modifier = Modifier.fillMaxHeight()
                        ) {
                            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                        }
                    }
                ),
                icon = Icons2.visualization,
                onNavigate = {
                    onBackClick.invoke()
                }

            )

            // Loading and Error share one LoadingScreen composable and differ only in the state
            // value passed to it.
            when (uiState) {
                is UiState.Loading -> LoadingScreen(state = LoadingScreenState.LOADING)
                is UiState.Error -> LoadingScreen(state = LoadingScreenState.ERROR)
                is UiState.DataLoaded -> {
                    // A DataLoaded state with a null visualization renders nothing under the bar,
                    // and neither the sheet nor the dialog can appear.
                    uiState.visualization?.let { viz: Widget ->

                        asyncVisualization(
                            widget = viz,
                            productFeatures = ProductFeatures.QUERY_BUILDER,
                            querySourceFeature = QuerySource.Feature.QUERY_EXECUTION,
                        )

                        // The sheet is composed only while its state reports visible. The overflow
                        // icon's show() call and the hide() calls below switch that state.
                        if (controlPanelState.isVisible) {
                            // Dismissing by swipe or by tapping the scrim hides the sheet through
                            // the shared scope.
                            ModalBottomSheet(
                                onDismissRequest = {
                                    scope.launch { controlPanelState.hide() }
                                },
                                sheetState = controlPanelState,
                                tonalElevation = 2.dp
                            ) {

                                Column(
                                    modifier = Modifier.fillMaxWidth()
                                        .background(MaterialTheme.colorScheme.surface),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // Inside the surface-coloured outer column, the surfaceVariant
                                    // background and padding frame the action buttons.
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .background(MaterialTheme.colorScheme.surfaceVariant)
                                            .padding(horizontal = 8.dp, vertical = 24.dp),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start,
                                    ) {

                                        // The share button receives the suspending intent supplier
                                        // as it stands. Its onClick only hides the sheet.
                                        ShareButtonInControlPanel(
                                            modifier = Modifier.height(46.dp),
                                            onResult = getShareIntent,
                                            screenName = "Nrql Editor Visualization Detail Screen",
                                            controlPanelState = ColorMapper.fromResource(Icons2.SHARE),
                                            onClick = {
                                                scope.launch { controlPanelState.hide() }
                                            }
                                        )
                                        // The widget option appears only when the loaded state
                                        // allows homescreen widgets. Tapping it opens the title
                                        // dialog but does not hide the sheet.
                                        if (uiState.isHomescreenSupported) {
                                            Spacer(
                                                Modifier
                                                    .fillMaxWidth()
                                                    .height(16.dp)
                                            )

                                            NavigateButton(
                                                modifier = Modifier.height(46.dp),
                                                text = "Create query widget",
                                                icon = ColorMapper.fromResource(Icons2.HOME_WIDGET),
                                                label = "Create homescreen widget",
                                                onClick = {
                                                    shouldShowDialog.value = true
                                                },
                                            )
                                        }
                                        // This spacer gives bottom spacing below the last button,
                                        // whichever buttons are present.
                                        Spacer(
                                            Modifier
                                                .fillMaxWidth()
                                                .height(24.dp)
                                        )

                                    }
                                }
                            }
                        }

                        // The dialog sits outside the sheet's visibility check, so it stays open
                        // after the sheet closes. It is still inside the visualization block, so
                        // it needs a non-null widget.
                        if (shouldShowDialog.value) {
                            // On confirm, the entered title replaces the widget's title in a copy,
                            // and the copy goes to the view model. For example, typing "Errors"
                            // passes a widget titled "Errors", while the widget held in uiState
                            // keeps its original title.
                            AlertTextInputDialog(
                                state = shouldShowDialog,
                                title = stringResource(R.string.create_homescreen_widget),
                                hint = "Enter widget title",
                                confirmText = stringResource(R.string.save),
                                onConfirm = { title: String ->
                                    createPinnedIssueWidget(viz.copy(title = title))
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}
