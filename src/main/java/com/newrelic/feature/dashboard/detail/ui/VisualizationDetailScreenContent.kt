/*
 * Draws the visualization detail screen from a data state plus shared mutable states and
 * callbacks. When showLoading is true, a JSON info view of errorMessage's text replaces
 * everything, a view event is recorded, and clearing that flag brings the user back. Otherwise a
 * column shows a top bar and a body chosen by the data state: a loading indicator, an error state,
 * or, for loaded data, the action row and the visualization list. The same showLoading and
 * errorMessage states go to the list as isEditing and filterText, so any write to them switches
 * this screen between its two views.
 */
package com.newrelic.feature.dashboard.detail.ui

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.navigation.ActionItems
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrDropDownListTopAppBar
import app.icons.Icons2
import app.ui.keys.Loading
import app.ui.keys.DataLoaded
import app.ui.keys.DataState
import app.ui.keys.NoData
import kotlinx.coroutines.CoroutineScope

/**
 * Every modifier here starts from modifierCompanion. showFilterDialog goes to the share action,
 * which sets it to false before launching the share intent.
 */
internal data class VisualizationDetailScreenContent(
    val showLoading: MutableState<Boolean>,
    val dataState: DataState,
    val errorMessage: MutableState<String>,
    val modifierCompanion: Modifier.Companion,
    val onBack: () -> Unit,
    val onSaveFilters: (List<NrqlFilter>, List<String>) -> Unit,
    val linkedEntityMap: Map<String, List<String>>,
    val onRefresh: () -> Unit,
    val onNavigate: (String) -> Unit,
    val addFiltersContent: (String, String?) -> Unit,
    val scope: CoroutineScope,
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val onLauncherResult: suspend () -> Intent,
    val showFilterDialog: MutableState<Boolean>,
    val logsAction: (String, String, String, String) -> Unit,

) {
    @Composable
    operator fun invoke() {
        // The flag is read through .value, so a write from onHideModal or from the list recomposes
        // this method and swaps the view.
        if (showLoading.value) {
            // Keyed on dataState, so the event is recorded when this view appears and again
            // whenever dataState changes while the view stays shown.
            LaunchedEffect(dataState) {
                VisualizationDetailScreenEffect()()
            }
            // Remembered so the same lambda is reused across recompositions. It only sets
            // showLoading to false, which brings the column back.
            val onHideModal: () -> Unit = remember {
                {
                    VisualizationDetailScreenHideFilter(
                        isFilterVisible = showLoading
                    )()
                }
            }
            // Shows whatever text was last stored in errorMessage, for example through the list's
            // filterText.
            JsonInfoScreenContent(
                json = errorMessage.value,
                onBack = onHideModal
            )
        } else {
            Column(
                modifier = modifierCompanion.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The branch depends on the type of dataState. A state that is none of the three
                // leaves the column empty.
                when (dataState) {
                    is Loading -> {
                        // Loading shows a generic title with a loading indicator.
                        nrDropDownListTopAppBar(
                            title = "Visualization detail",
                            content = null,
                            actionItems = emptyList(),
                            icon = Icons2.Back,
                            navigationContentDescription = "Navigation icon",
                            modifier = modifierCompanion,
                            onNavigate = onBack,
                            dropdownMenuItems = emptyList(),
                        )


                        // Loading and NoData share the same fixed title and empty actions. They
                        // differ only in the LoadingScreen state: LOADING here and ERROR below.
                        LoadingScreen(
                            state = LoadingScreenState.LOADING,
                        )
                    }

                    is NoData -> {
                        // NoData shows a generic title with the error state.
                        nrDropDownListTopAppBar(
                            title = "Visualization detail",
                            content = null,
                            actionItems = emptyList(),
                            icon = Icons2.Back,
                            navigationContentDescription = "Navigation icon",
                            modifier = modifierCompanion,
                            onNavigate = onBack,
                            dropdownMenuItems = emptyList(),
                        )
                        LoadingScreen(
                            state = LoadingScreenState.ERROR,
                        )
                    }

                    is DataLoaded -> {
                        // Only loaded data gets the real title and the action row, so the casts to
                        // DataLoaded inside the row actions hold.
                        nrDropDownListTopAppBar(
                            title = dataState.visualization.title,
                            content = null,
                            actionItems = listOf(ActionItems {
                                // This screen's callbacks are passed under new names: onRefresh as
                                // onCreateWidget, onNavigate as onTimeSelected, addFiltersContent
                                // as the edit query callback, and showFilterDialog as the share
                                // state.
                                VisualizationDetailScreenRowActions(
                                    dataState = dataState,
                                    onCreateWidget = onRefresh,
                                    onTimeSelected = onNavigate,
                                    overflowContent = addFiltersContent,
                                    scope = scope,
                                    launcher = launcher,
                                    onShare = onLauncherResult,
                                    shareState = showFilterDialog,
                                    logsAction = logsAction,
                                )()
                            }),
                            icon = Icons2.Back,
                            navigationContentDescription = "Navigation icon",
                            // The time button fills the bar's height: the bar takes its content's height, not the screen's.
                            modifier = modifierCompanion.height(IntrinsicSize.Min),
                            onNavigate = onBack,
                            dropdownMenuItems = emptyList(),
                        )
                        // The list gets the linked entity guids stored under this state's guid, or
                        // an empty list when the map has no entry. Its filter edits go to
                        // onSaveFilters.
                        VisualizationListWrapper(
                            modifier = modifierCompanion.fillMaxSize(),
                            filterText = errorMessage,
                            isEditing = showLoading,
                            onFilterChange = onSaveFilters,
                            time =  dataState.time,
                            widget = dataState.visualization,
                            linkedEntityGuids = linkedEntityMap[dataState.guid] ?: emptyList(),
                        )()
                    }


                    else ->{
                        //nop
                    }
                }
            }
        }
    }
}
