/*
 * Lays out the variables screen: a top bar with a back arrow, then content chosen by the kind of
 * ScreenState, and above that any text or list dialog that the dashboard state marks visible.
 * Dialog events go back into the state's own callbacks, tagged with the dialog's title so the
 * state can tell which variable they concern.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.icons.Icons2 as AppIcons
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTopAppBar
import singleton.DashboardUiState
import singleton.EmptyHolder
import singleton.ScreenState

private class ScreenBody(private val state: ScreenState, private val onNavigateBack: () -> Unit, private val title: String, private val onLoadDashboardList: () -> Unit) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A Box lets the dialogs below draw over the column instead of after it.
        Box(contentAlignment = Alignment.TopStart) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                nrTopAppBar(
                    title = stringResource(R.string.variables),
                    navigationIcon = AppIcons.back,
                    navigationIconContentDescription = "Navigation icon",
                    onNavigateBack = onNavigateBack
                )

                // Dashboard state shows its content, with onNavigateBack passed in the fourth slot
                // that ScreenContentRecompose names onRefresh; EmptyHolder shows an error screen,
                // and any other state shows only the top bar.
                if (state is DashboardUiState) {
                    DashboardDetailVariablesScreen.ScreenContent(state, title, onLoadDashboardList, onNavigateBack)
                } else if (state == EmptyHolder) {
                    LoadingScreen(state = LoadingScreenState.ERROR)
                }
            }

            if (state is DashboardUiState) {
                val textInputDialog = state.inputDialog

                // A dialog appears only when it exists, has a title and is visible.
                if (textInputDialog?.title != null) {
                    if (textInputDialog.visible) {
                        // The confirmed flag is ignored, so every call from this dialog goes to
                        // onInputConfirm with the value it carries.
                        DashboardDetailVariablesScreen.TextInputDialog(
                            title = textInputDialog.title,
                            value = textInputDialog.value,
                            onConfirm = { confirmed, value ->
                                state.onInputConfirm(textInputDialog.title, value)
                            },
                        )
                    }
                }

                val picker = state.picker

                if (picker?.title != null) {
                    if (picker.visible) {
                        // Toggles pass along the picker's multiSelect flag, and confirm hands over
                        // the selection together with the confirmed flag, so the state itself
                        // handles a cancel.
                        DashboardDetailVariablesScreen.ListInputDialog(
                            title = picker.title,
                            items = picker.items,
                            multiSelect = picker.multiSelect,
                            onToggle = { item ->
                                state.onPickerToggle(picker.title, item, picker.multiSelect)
                            },
                            onConfirm = { confirmed, selection ->
                                state.onPickerConfirm(picker.title, selection, confirmed)
                            },
                        )
                    }
                }
            }
        }
    }
}
