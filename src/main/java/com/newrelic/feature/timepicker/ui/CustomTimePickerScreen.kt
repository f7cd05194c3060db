/*
 * Compose UI for picking a custom date range. The route takes its state and handlers from a
 * Hilt-provided view model and passes them to a stateless screen. The screen always shows a close
 * bar and a divider. Only when the state is a ShowDataRange does it add the picker content for its
 * since and until values, plus an error screen when errorText is set. A null state leaves just the
 * header.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.feature.timepicker.R
import app.icons.Icons2
import java.util.Calendar
import app.time2.ShowDataRange
import app.time2.TimePickerConfig

@Composable
fun CustomTimePickerRoute(
    onBack: () -> Unit,
    onDismiss: () -> Unit,
    viewModel: CustomTimePickerViewModel = hiltViewModel(),
) {
    // The screen gets the current uiState.value, and each handler is a method reference on the
    // same view model.
    CustomTimePickerScreen(
        uiState = viewModel.uiState.value,
        onApply = viewModel::getUiTimePickerConfig,
        onDateChanged = viewModel::onDateSelected,
        onTimeChanged = viewModel::onTimeSelected,
        onReset = viewModel::onResetButtonClicked,
        onClose = viewModel::onClearButtonClicked,
        onApplyClick = viewModel::onApplyButtonClicked,
        onBack = onBack,
        onDismiss = onDismiss,
    )
}

@Composable
fun CustomTimePickerScreen(
    modifier: Modifier = Modifier,
    uiState: ShowDataRange?,
    onApply: (Boolean) -> TimePickerConfig,
    onDateChanged: (TimePickerConfig?, Calendar) -> Unit,
    onTimeChanged: (TimePickerConfig?, Calendar, Boolean) -> Unit,
    onReset: () -> Unit,
    onClose: () -> Unit,
    onApplyClick: (() -> Unit) -> Unit,
    onBack: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The close icon calls onDismiss, while onBack goes only to the picker content.
        nrTopAppBar(
            title = stringResource(id = R.string.custom_date_range),
            icon = Icons2.Close,
            iconDescription = stringResource(id = R.string.options_menu_close),
            modifier = modifier,
            onNavigate = onDismiss,
        )
        Divider(thickness = 1.dp)
        // This when has just one branch, so a null state draws nothing below the divider.
        when (uiState) {
            is ShowDataRange -> {
                CustomTimePickerContent(
                    uiState.since,
                    uiState.until,
                    onApply,
                    onDateChanged,
                    onTimeChanged,
                    onReset,
                    onClose,
                    onApplyClick,
                    onBack,
                )
                // errorText holds a string resource id; the error screen is placed in the Column
                // after the picker content, so it appears beneath it.
                uiState.errorText?.let {
                    LoadingScreen(
                        state = LoadingScreenState.ERROR,
                        title = stringResource(id = it),
                    )
                }
            }
        }
    }
}
