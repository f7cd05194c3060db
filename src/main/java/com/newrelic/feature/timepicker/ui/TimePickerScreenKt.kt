/*
 * Builds the time picker screen in Compose. The route reads the view model's current state and
 * hands it to the screen, which sends item clicks to the view model and custom or back clicks to
 * the caller. The list and the compare row hold no selection of their own; they report choices
 * upward through callbacks. The compare row keeps one remembered flag that opens a dialog of
 * compare types, and picking a type closes the dialog and reports a copy of the compare item with
 * that type set.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.icons.ImageVectorIcon
import app.icons.Icons2
import app.time2.CompareTypeEntries.COMPARE_TYPE_ENTRIES
import app.time2.CompareItem
import app.time2.TimedItem
import app.time2.TimePickerState
import com.newrelic.common.date.NRTime
import com.newrelic.theme.icon.composableIcon

@Composable
fun TimePickerRoute(
    onBackClick: () -> Unit,
    onCustomClick: (TimedItem) -> Unit,
    viewModel: TimePickerViewModel = hiltViewModel()
) {
    // The screen gets this value as read during this composition, not the view model itself.
    val state = viewModel.uiState.value

    // Item clicks go straight to the view model, while custom and back clicks leave this route
    // through its own parameters.
    TimePickerScreen(
        state = state,
        onItemSelected = viewModel::onTimeItemClicked,
        onCustomClick = onCustomClick,
        onBackClick = onBackClick
    )
}

@Composable
internal fun TimePickerScreen(
    modifier: Modifier = Modifier,
    state: TimePickerState,
    onItemSelected: (TimedItem) -> Unit,
    onCustomClick: (TimedItem) -> Unit,
    onBackClick: () -> Unit
) {
    // MaterialTheme colors can only be read from a composable, so the color is taken here and
    // passed down as a plain value.
    val backgroundColor = MaterialTheme.colorScheme.background
    Surface {
        // The top bar and, in the ShowData state, the list of time items.
        TimePickerScreenContent(modifier, backgroundColor, onBackClick, state, onItemSelected, onCustomClick)()
    }
}

/**
 * Unlike the screen, this takes a parameterless custom-click callback plus separate item and time
 * callbacks, and forwards them all, with the current item, to the list content builder.
 */
@Composable
internal fun TimePickerContent(
    modifier: Modifier,
    backgroundColor: Color,
    onItemSelected: (TimedItem) -> Unit,
    onTimeSelected: (TimedItem) -> Unit,
    onCustomClick: () -> Unit,
    timeItems: ArrayList<TimedItem>,
    currentItem: TimedItem?
) {

    // TimePickerListContent returns the list's content block, so the rows themselves are built
    // there, not here.
    LazyColumn(
        modifier = modifier,
        content = TimePickerListContent(timeItems, onItemSelected, backgroundColor, currentItem, onCustomClick, onTimeSelected)
    )
}

/**
 * Shows one row per compare type only while state is true; the caller owns state, and both
 * dismissing and picking a row set it back to false.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CompareWithDialog(
    state: MutableState<Boolean>,
    list: ArrayList<String>,
    item: CompareItem,
    onSelect: (NRTime.CompareType) -> Unit
) {

    if (state.value) {
        BasicAlertDialog(
            onDismissRequest = { state.value = false }
        ) {
            Column(
                modifier = Modifier
                    .background(color = MaterialTheme.colorScheme.background, shape = AlertDialogDefaults.shape)
                    .padding(vertical = 24.dp)
            ) {
                // list only decides how many rows appear, and each index is looked up in
                // COMPARE_TYPE_ENTRIES, so list must not be longer than that; TimePickerCompareRow
                // builds list from those same entries, so the sizes match.
                for (i in 0 until list.size) {
                    val type = COMPARE_TYPE_ENTRIES[i]
                    // The check mark goes on the type equal to item's current compareType.
                    CompareTypeRow(title = type.value, selected = item.compareType == type) {
                        state.value = false
                        onSelect.invoke(type)
                    }
                }
            }
        }
    }
}

/**
 * When selected, text and check split the width 80 to 20; otherwise the text is the only weighted
 * child and takes all the width left after padding.
 */
@Composable
private fun CompareTypeRow(
    title: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 8.dp)
    ) {
        Text(title, modifier = Modifier.weight(0.8f))

        if (selected) {
            Box(modifier = Modifier.weight(0.2f)) {
                composableIcon(
                    icon = ImageVectorIcon(Icons2.check),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    contentDescription = "check icon"
                )
            }
        }
    }
}

/**
 * Emits two siblings, the tappable row and a 1 dp divider under it, into whatever layout calls it.
 */
@Composable
fun TimePickerCompareRow(onItemSelected: (CompareItem) -> Unit, item: CompareItem, backgroundColor: Color) {
    // remember keeps the dialog's open flag across recompositions; it starts closed.
    val state = remember { mutableStateOf(false) }
    val list = ArrayList(COMPARE_TYPE_ENTRIES.map { it.value })

    // The chosen type is reported as item.copy(compareType = chosen type), so item itself stays
    // unchanged here.
    CompareWithDialog(state, list, item) { onItemSelected.invoke(item.copy(compareType = it)) }

    // clickable comes before padding, so taps on the 12 dp top and bottom bands also open the
    // dialog.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { state.value = true })
            .padding(top = 12.dp, bottom = 12.dp)
            .background(color = backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            "Compare with",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 8.dp)
        )

        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 8.dp)
        ) {
            // Shows the label of the current compare type, left of the arrow.
            Text(item.compareType.value)
            composableIcon(
                modifier = Modifier.padding(start = 8.dp),
                icon = ImageVectorIcon(Icons2.arrowRight),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                contentDescription = "arrow right icon"
            )
        }
    }
    // Divider line across the full width, separating this row from what follows.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color = MaterialTheme.colorScheme.onSurfaceVariant)
    )
}
