/*
 * Builds the top bar actions for the host metrics screen: a time range button and an overflow menu
 * that can share. Clicking the time button builds a time picker configuration and passes its
 * string form to onTimeSelected. The button shows an icon or a short duration label for the
 * current range. The click handler and the button content both cast the state to
 * WidgetsDataLoaded. These actions therefore work only once widgets have loaded, because any other
 * state makes the cast throw a ClassCastException.
 */
package com.newrelic.feature.explorer.entitydetail.hostmetrics

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.commands.HostMetricsState
import app.commands.WidgetsDataLoaded
import app.icons.IconResource
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.OverflowMenuWithShareButton
import com.newrelic.feature.timepicker.ui.TimePickerViewModel
import com.newrelic.theme.icon.composableIcon

internal class HostMetricsScreenActions(
    private val viewModel: HostMetricsViewModel,
    private val timeRange: HostMetricsState,
    private val onTimeSelected: (String) -> Unit,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // On click, a custom current range becomes the picker's custom interval. For any other
        // range the picker gets NRTime.DEFAULT_TIME instead. The picker config enables custom and
        // default time and turns off compare mode.
        IconButton(
            onClick = {
                val loadedCommand = timeRange as WidgetsDataLoaded
                val lastSelectedInterval =
                    if (loadedCommand.time.isCustom) loadedCommand.time else NRTime.DEFAULT_TIME
                val config = TimePickerViewModel.TimePickerConfig(
                    guid = loadedCommand.guid,
                    currentQueryTime = loadedCommand.time,
                    currentCustomTime = lastSelectedInterval,
                    displayCompareMode = false,
                    displayCustomTime = true,
                    displayDefaultTime = true
                ).toString()
                onTimeSelected(config)
            },
            modifier = Modifier.fillMaxHeight(),
        ) {
            val loadedCommand = timeRange as WidgetsDataLoaded
            // Custom and default ranges show an icon, any other range its short label
            if (loadedCommand.time.isCustom || loadedCommand.time.isDefault) {
                // When a range is custom, the settings icon is used even if the range is also the
                // default. A default range that is not custom gets the calendar icon.
                val icon =
                    if (loadedCommand.time.isCustom) R.drawable.ic_chart_settings_lined_24
                    else R.drawable.ic_calendar_lined_24
                composableIcon(
                    icon = IconResource(icon),
                    tint = MaterialTheme.colorScheme.onBackground,
                    contentDescription = "adjust time icon"
                )
            } else {
                Text(
                    text = loadedCommand.time.duration.shortLabel(),
                    color = MaterialTheme.colorScheme.onBackground,
                )
            }
        }

        // The context and the coroutine scope are taken during composition because the share click
        // runs later, outside composition.
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // The share click launches a coroutine that waits for getShareIntent. An activity starts
        // only when that call returns a non-null intent.
        OverflowMenuWithShareButton(
            title = "Host Metric Detail",
            items = listOf(),
            shareFunction = { scope.launch { viewModel.getShareIntent()?.let { context.startActivity(it) } } }
        )
    }

}
