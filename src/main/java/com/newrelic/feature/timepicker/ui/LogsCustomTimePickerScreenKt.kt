package com.newrelic.feature.timepicker.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTopAppBar
import app.icons.Icons2 as Icons
import app.time2.ShowDataRange
import java.util.Calendar

@Composable
internal fun LogsCustomTimePickerRoute(
    action: () -> Unit,
    onBack: () -> Unit,
    viewModel: LogsCustomTimePickerViewModel = hiltViewModel()
) {
    // The screen holds no state of its own. Everything comes from the view model, and the
    // navigation action is passed through as onDone.
    LogsCustomTimePickerScreen(
        uiState = viewModel.uiState.value,
        getUiTimePickerConfig = viewModel::getUiTimePickerConfig,
        onDateSelected = viewModel::onDateSelected,
        onTimeSelected = viewModel::onTimeSelected,
        onResetClick = viewModel::onResetButtonClicked,
        onClearClick = viewModel::onClearButtonClicked,
        onApplyClick = viewModel::onApplyButtonClicked,
        onDone = action,
        onBack = onBack
    )
}

/**
 * Stateless screen. The Boolean given to getUiTimePickerConfig and the Calendar values are
 * forwarded to the view model unchanged.
 */
@Composable
internal fun LogsCustomTimePickerScreen(
    modifier: Modifier = Modifier,
    uiState: ShowDataRange,
    getUiTimePickerConfig: (Boolean) -> UiTimePickerConfig,
    onDateSelected: (UiTimePickerConfig, Calendar) -> Unit,
    onTimeSelected: (UiTimePickerConfig, Calendar, Boolean) -> Unit,
    onResetClick: () -> Unit,
    onClearClick: () -> Unit,
    onApplyClick: (onSuccess: () -> Unit) -> Unit,
    onDone: () -> Unit,
    onBack: () -> Unit
) {
    Column(
        modifier = modifier
    ) {
        nrTopAppBar(
            title = stringResource(id = R.string.time_picker_custom_button_label),
            navigationIcon = Icons.close,
            navigationIconContentDescription = stringResource(id = R.string.cd_close),
            modifier = modifier,
            onBackPressed = onBack
        )
        // Horizontal Divider
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color.LightGray)
        )
        if (uiState is ShowDataRange) {
            // The range's since and until become the start and end shown by the picker content.
            CustomTimePickerContent(
                timeRangeStart = uiState.since,
                timeRangeEnd = uiState.until,
                getUiTimePickerConfig = getUiTimePickerConfig,
                onDateSelected = onDateSelected,
                onTimeSelected = onTimeSelected,
                onResetClick = onResetClick,
                onClearClick = onClearClick,
                onApplyClick = onApplyClick,
                onDone = onDone
            )
            // Inside the Column, the error screen is placed below the picker rather than replacing
            // it. The picker stays usable while errorMessage is set.
            uiState.errorMessage?.let { message ->
                LoadingScreen(
                    loadingState = LoadingScreenState.ERROR,
                    error = message
                )
            }
        }
    }
}
