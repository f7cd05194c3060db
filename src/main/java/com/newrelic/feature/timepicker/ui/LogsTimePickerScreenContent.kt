/*
 * Lays out the time picker screen as a column: a top bar with a back icon, a 1dp outline divider,
 * and then the item list from LogsTimePickerContent. The back callback is used twice, as the top
 * bar's navigate action and as onSelectionDone. Choosing a non-custom item therefore ends in the
 * same callback as tapping back. The list's selection mark comes from the state's
 * currentTimePickerItem.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.Icons2
import app.time2.ShowDataItems
import app.time2.TimedItem
import com.newrelic.feature.timepicker.R
import com.newrelic.core.ui.navigation.nrTopAppBar

internal class LogsTimePickerScreenContent(
    private val modifier: Modifier,
    private val backgroundColor: Color,
    private val onBack: () -> Unit,
    private val state: ShowDataItems,
    private val onItemSelected: (TimedItem) -> Unit,
    private val onCustomClick: () -> Unit
) {

    @Composable
    fun invoke() {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The same modifier is applied to both the top bar and the list content, so any size
            // or padding in it affects both.
            nrTopAppBar(
                title = stringResource(R.string.create_nrql_condition_set_time),
                icon = Icons2.backIcon,
                iconDescription = stringResource(R.string.accessibility_back_button),
                modifier = modifier,
                containerColor = backgroundColor,
                onNavigate = onBack
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colorScheme.outline),
            )

            if (state is ShowDataItems) {
                // Items and the selected item are both read from state, so the check mark follows
                // the published state rather than any selection held elsewhere.
                LogsTimePickerContent(
                    modifier = modifier,
                    items = state.items,
                    backgroundColor = backgroundColor,
                    onItemSelected = onItemSelected,
                    onCustomClick = onCustomClick,
                    onSelectionDone = onBack,
                    selectedItem = state.currentTimePickerItem
                )
            }
        }
    }
}
