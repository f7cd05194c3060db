/*
 * Composes the time picker screen as a column: a top app bar with a back icon, then a 1dp
 * outline-coloured divider, then the item list, but only when the state is ShowData. The list
 * takes its items and current selection from that state. The modifier and background colour are
 * shared between the app bar and the list.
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
import app.time2.TimedItem
import app.time2.TimePickerState
import com.newrelic.core.ui.navigation.nrTopAppBar

class TimePickerScreenContent(private val modifier: Modifier, private val backgroundColor: Color,
                              private val onBackClick: () -> Unit, private val state: TimePickerState,
                              private val onItemSelected: (TimedItem) -> Unit,
                              private val onCustomClick: (TimedItem) -> Unit): (@Composable () -> Unit) {

    @Composable
    override fun invoke() {

        Column(modifier = Modifier,
            verticalArrangement =Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            // The back action is wired to onBackClick, and the fourth argument is an empty lambda.
            nrTopAppBar(stringResource(R.string.navigationLabels_time_picker),
                Icons2.Back,
                stringResource(com.newrelic.core.R.string.navIconNavigationBack_description),
                {},
                modifier,
                backgroundColor,
                onBackClick
            )

            Box(modifier = Modifier.Companion
                .fillMaxWidth()
                .height(1.dp)
                .background(MaterialTheme.colorScheme.outline)
            )

            // For any other TimePickerState only the bar and the divider are shown. The smart cast
            // after the is check is what allows state.items and state.currentTimePickerItem to be
            // read.
            if (state is ShowData) {
                //Cell Items
                TimePickerContent(modifier = modifier, backgroundColor = backgroundColor,
                    onItemSelected, onCustomClick, onBackClick, state.items, state.currentTimePickerItem)
            }

        }


    }
}
