/*
 * The logs time picker in Compose. The route binds a view model's item state and selection to the
 * screen. The screen draws inside a Surface with the theme's background colour. The content
 * composable lays the items out in a lazy column.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import app.time2.ShowDataItems
import app.time2.TimedItem
import java.util.ArrayList

/**
 * The logs time picker: the view model's items, a tap on a preset saves its time, the custom row
 * opens [onCustomClick]; a preset pick and the back icon both end with [onBack].
 */
@Composable
fun LogsTimePickerRoute(
    onBack: () -> Unit,
    onCustomClick: () -> Unit,
    viewModel: LogsTimePickerViewModel = hiltViewModel(),
) {
    LogsTimePickerScreen(
        state = viewModel.uiState.value,
        onItemSelected = LogsTimePickerRouteSelect(viewModel),
        onCustomClick = onCustomClick,
        onSelectionDone = onBack,
    )
}

@Composable
fun LogsTimePickerScreen(
    modifier: Modifier.Companion = Modifier,
    state: ShowDataItems,
    onItemSelected: (TimedItem) -> Unit,
    onCustomClick: () -> Unit,
    onSelectionDone: () -> Unit,
) {
    // The colour is read here because MaterialTheme.colorScheme can only be read in composition;
    // the content gets it as a plain value.
    val backgroundColor = MaterialTheme.colorScheme.background
    Surface {
        LogsTimePickerScreenContent(modifier, backgroundColor, onSelectionDone, state, onItemSelected, onCustomClick).invoke()
    }
}

@Composable
fun LogsTimePickerContent(
    modifier: Modifier,
    backgroundColor: Color,
    onItemSelected: (TimedItem) -> Unit,
    onCustomClick: () -> Unit,
    onSelectionDone: () -> Unit,
    items: ArrayList<TimedItem>,
    selectedItem: TimedItem?,
) {
    LazyColumn(modifier) {
        // LogsTimePickerItems returns a function that is applied at once to this LazyListScope, so
        // its rows become items of this column.
        LogsTimePickerItems(items, backgroundColor, onCustomClick, onItemSelected, onSelectionDone, selectedItem)(this)
    }
}
