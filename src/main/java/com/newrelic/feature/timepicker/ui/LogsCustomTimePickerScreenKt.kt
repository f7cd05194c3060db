/*
 * Builds the custom time range screen for logs. The route takes the view model from Hilt and
 * passes its state and methods to the stateless screen as callbacks. The screen stacks a top bar
 * with a close icon, a one-pixel divider and the range content that shows the since and until
 * values. When the state carries an error message, an error LoadingScreen is drawn below that
 * content. The `action` callback reaches the content only as `onDone`, and `onBack` is wired only
 * to the top bar's close icon.
 */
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
import app.time2.ShowDataRangeAlt
import app.time2.TimePickerConfig
import com.newrelic.feature.timepicker.R
import java.util.Calendar

@Composable
internal fun LogsCustomTimePickerRoute(
    action: () -> Unit,
    onBack: () -> Unit,
    viewModel: LogsCustomTimePickerViewModel = hiltViewModel()
) {
    // The state is read through `.value` each time this composable runs, and each view model
    // method is passed as a method reference. The screen therefore holds no state of its own, and
    // all edits go back through the view model.
    LogsCustomTimePickerScreen(
        uiState = viewModel.uiState.value,
        getUiTimePickerConfig = viewModel::onDateChangeClick,
        onDateSelected = viewModel::onDateSelected,
        onTimeSelected = viewModel::onTimeChanged,
        onResetClick = viewModel::onResetButtonClicked,
        onClearClick = viewModel::onClearButtonClicked,
        onApplyClick = viewModel::onApplyButtonClicked,
        onDone = action,
        onBack = onBack
    )
}

@Composable
internal fun LogsCustomTimePickerScreen(
    modifier: Modifier = Modifier,
    uiState: ShowDataRangeAlt,
    getUiTimePickerConfig: (Boolean) -> TimePickerConfig,
    onDateSelected: (TimePickerConfig?, Calendar) -> Unit,
    onTimeSelected: (TimePickerConfig?, Calendar, Boolean) -> Unit,
    onResetClick: () -> Unit,
    onClearClick: () -> Unit,
    onApplyClick: (onSuccess: () -> Unit) -> Unit,
    onDone: () -> Unit,
    onBack: () -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // The same `modifier` is applied to both the Column and the top bar, so any size or
        // padding a caller passes affects both of them.
        nrTopAppBar(
            title = stringResource(id = R.string.time_picker_custom_button_label),
            icon = Icons.close,
            iconDescription = stringResource(id = R.string.cd_close),
            modifier = modifier,
            onNavigate = onBack
        )
        // Horizontal Divider
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color.LightGray)
        )
        if (uiState is ShowDataRangeAlt) {
            CustomTimePickerContent(
                uiState.since,
                uiState.until,
                getUiTimePickerConfig,
                onDateSelected,
                onTimeSelected,
                onResetClick,
                onClearClick,
                onApplyClick,
                onDone
            )
            // `errorMessage` is used as a string resource id. Because it sits inside the Column
            // after the content, the error screen is laid out below the content instead of
            // replacing it.
            uiState.errorMessage?.let { message ->
                LoadingScreen(
                    state = LoadingScreenState.ERROR,
                    title = stringResource(id = message)
                )
            }
        }
    }
}
