/*
 * Builds a Compose screen for choosing a start and an end date-time: two rows of date and time
 * buttons, a reset row and a bottom bar with Cancel and OK. CustomTimePickerContent owns the
 * dialog state. Tapping a row button asks clickStartStartDateAction for a TimePickerConfig, stores
 * it, and opens either the Material date dialog or the TimePickerDialog defined here. The stored
 * config's isStartPicker chooses which pair of date and time picker states a dialog reads and
 * writes. On confirm, a moment later than now opens an error dialog; otherwise the combined value
 * goes back to the caller through clickEndStartDateAction or dateRangePickerState. The displayed
 * values come only from startDate and endDate, so the rows change only after the caller passes new
 * dates.
 */
package com.newrelic.feature.timepicker.ui

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.newrelic.core.ui.button.OutlinedTitleButton
import com.newrelic.core.ui.dialog.AlertMessageDialog
import com.newrelic.feature.timepicker.R
import com.newrelic.theme.icon.composableIcon
import app.icons.IconResource
import app.time2.TimePickerConfig
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Bottom bar holding Cancel and OK. The Box is padded by the horizontal and bottom safe-drawing
 * insets, so the buttons stay clear of system bars and cutouts.
 */
@Composable
fun CustomTimePickerBottomBar(
    modifier: Modifier,
    clickCancelAction: () -> Unit,
    clickResetAction: (onSuccess: () -> Unit) -> Unit,
    clickApplyAction: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .windowInsetsPadding(
                WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
            )
    ) {
        // Box stacks its children, so the divider is drawn along the top edge and the button row
        // is laid over it, aligned to the centre of the right edge.
        Divider(
            thickness = 1.dp
        )

        // The 24dp top and bottom padding sets the bar's height, and each button's 32dp end
        // padding keeps the OK button away from the right edge.
        Row(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 24.dp)
                .align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Cancel only forwards to the caller and changes no state here.
            OutlinedButton(
                onClick = { clickCancelAction() },
                modifier = Modifier.padding(end = 32.dp),
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                content = {
                    Text(text = stringResource(android.R.string.cancel))
                }
            )

            // The apply callback is handed clickApplyAction, which it runs only when the range is
            // valid.
            OutlinedButton(
                onClick = {
                    clickResetAction(clickApplyAction)
                },
                modifier = Modifier.padding(end = 32.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                ),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                content = {
                    Text(
                        text = stringResource(android.R.string.ok),
                        color = MaterialTheme.colorScheme.onPrimary,
                    )
                }
            )
        }
    }
}


/**
 * Stateful screen body. It keeps the dialog flags, the picker states and the last config returned
 * by clickStartStartDateAction. Only one dialog is composed at a time, because the date-dialog
 * branch is checked before the time-dialog branch through else-if.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomTimePickerContent(
    startDate: Date,
    endDate: Date,
    clickStartStartDateAction: (isStartDate: Boolean) -> TimePickerConfig,
    clickEndStartDateAction: (config: TimePickerConfig?, calendar: Calendar) -> Unit,
    dateRangePickerState: (config: TimePickerConfig?, calendar: Calendar, is24Hour: Boolean) -> Unit,
    clickResetAction: () -> Unit,
    clickCancelAction: () -> Unit,
    clickResetAction2: (onSuccess: () -> Unit) -> Unit,
    clickApplyAction: () -> Unit,
) {
    // Flags that open the time dialog and the date dialog. The row button lambdas below set them,
    // and each dialog's confirm and dismiss paths clear them.
    val showTimePicker = remember { mutableStateOf(false) }
    val showDatePicker = remember { mutableStateOf(false) }

    // rememberTimePickerState reads its initial hour and minute only on first composition, so each
    // state is keyed on its date and is rebuilt whenever startDate or endDate changes.
    val startTimePickerState = key(startDate) {
        rememberTimePickerState(
            initialHour = LocalDateTime.ofInstant(Instant.ofEpochMilli(startDate.time), ZoneId.systemDefault()).hour,
            initialMinute = LocalDateTime.ofInstant(Instant.ofEpochMilli(startDate.time), ZoneId.systemDefault()).minute,
        )
    }
    val endTimePickerState = key(endDate) {
        rememberTimePickerState(
            initialHour = LocalDateTime.ofInstant(Instant.ofEpochMilli(endDate.time), ZoneId.systemDefault()).hour,
            initialMinute = LocalDateTime.ofInstant(Instant.ofEpochMilli(endDate.time), ZoneId.systemDefault()).minute,
        )
    }
    // Separate date pickers for the start and the end date
    val singleDatePickerState = rememberDatePickerState()
    // Neither date picker state gets an initial selection, so selectedDateMillis stays null until
    // the user taps a day. The two confirm handlers below treat that null differently.
    val secondSingleDatePickerState = rememberDatePickerState()

    // Read for the orientation checks that decide whether the Switch and the dial are shown.
    val configuration = LocalConfiguration.current

    val colorResource = MaterialTheme.colorScheme.background

    // When this is true and the device is in portrait, the time dialog shows the TimePicker dial.
    // When it is false, or in landscape, the dialog shows TimeInput. Because it is remembered
    // here, the Switch's last position carries over to the next time the dialog opens.
    val isSelectingStartDate = remember { mutableStateOf(true) }
    // Holds the config that clickStartStartDateAction returned for the button last tapped; its
    // isStartPicker chooses between the start and end picker states. While it is null, every
    // isStartPicker == true check is false, so the end states are used.
    var timePickerErrorConfig by remember { mutableStateOf<TimePickerConfig?>(null) }
    val isErrorDialog = remember { mutableStateOf(false) }
    // Fixed message for the only error this screen raises, a chosen moment later than now.
    val alertMessage by remember { mutableStateOf("End date cannot be in the future.") }

    if (isErrorDialog.value) {
        // AlertMessageDialog is handed the MutableState itself rather than a dismiss callback.
        AlertMessageDialog(
            state = isErrorDialog,
            title = alertMessage,
        )
    }
    if (showDatePicker.value) {
        // Confirm combines the tapped day with the hour and minute already held in the matching
        // time picker state. If no day was tapped, OK only closes the dialog.
        DatePickerDialog(
            onDismissRequest = { showDatePicker.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        val isStartPicker = timePickerErrorConfig?.isStartPicker == true
                        val datePickerState = if (isStartPicker) singleDatePickerState else secondSingleDatePickerState
                        val timePickerState = if (isStartPicker) startTimePickerState else endTimePickerState
                        val selectedDateMillis = datePickerState.selectedDateMillis
                        if (selectedDateMillis != null) {
                            // The date picker reports midnight UTC of the chosen day
                            val selectedDate = Instant.ofEpochMilli(selectedDateMillis)
                                .atZone(ZoneOffset.UTC)
                                .toLocalDate()
                                .atTime(timePickerState.hour, timePickerState.minute)
                                .atZone(ZoneId.systemDefault())
                                .toInstant()
                            // Example: a day reported as midnight UTC, with the start time picker
                            // at 14:30, becomes 14:30 local time on that same calendar day. If
                            // that instant is after now, the error dialog opens and the caller is
                            // not called.
                            if (selectedDate.isAfter(Instant.now())) {
                                isErrorDialog.value = true
                            } else {
                                // The Calendar carries the whole combined instant, both date and
                                // time, for the config that opened the dialog.
                                clickEndStartDateAction(
                                    timePickerErrorConfig,
                                    Calendar.getInstance().apply { time = Date.from(selectedDate) },
                                )
                            }
                        }
                        showDatePicker.value = false
                    },
                ) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDatePicker.value = false }) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
        ) {
            // The same config check as in the confirm handler chooses the state, so the dialog
            // shows and confirms the same start or end picker.
            DatePicker(
                state = if (timePickerErrorConfig?.isStartPicker == true) singleDatePickerState else secondSingleDatePickerState,
            )
        }
    } else if (showTimePicker.value) {
        // The literal word start or end fills the placeholder of timepicker_select.
        val timePickerTitle = stringResource(
            R.string.timepicker_select,
            if (timePickerErrorConfig?.isStartPicker == true) "start" else "end"
        )

        // Confirm checks the date picker's tapped day or, if none was tapped, the local day of
        // startDate or endDate. For example, with no tapped day and endDate falling today,
        // choosing an hour later than the current one opens the error dialog.
        TimePickerDialog(
            title = timePickerTitle,
            onDismiss = { showTimePicker.value = false },
            onConfirm = {
                val isStartPicker = timePickerErrorConfig?.isStartPicker == true
                val timePickerState = if (isStartPicker) startTimePickerState else endTimePickerState
                val datePickerState = if (isStartPicker) singleDatePickerState else secondSingleDatePickerState
                val selectedDateMillis = datePickerState.selectedDateMillis
                val selectedDay = selectedDateMillis?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate() }
                    ?: (if (isStartPicker) startDate else endDate).toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                val isInFuture = selectedDay
                    .atTime(timePickerState.hour, timePickerState.minute)
                    .atZone(ZoneId.systemDefault())
                    .toInstant()
                    .isAfter(Instant.now())
                if (isInFuture) {
                    isErrorDialog.value = true
                } else {
                    // Only HOUR_OF_DAY and MINUTE are set on a Calendar built from the current
                    // moment, so its other fields are those at the time of the call. The third
                    // argument is always true.
                    dateRangePickerState(
                        timePickerErrorConfig,
                        Calendar.getInstance().apply {
                            set(Calendar.HOUR_OF_DAY, timePickerState.hour)
                            set(Calendar.MINUTE, timePickerState.minute)
                        },
                        true,
                    )
                }
                showTimePicker.value = false
            },
            content = {
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Shown only in portrait. In landscape the buttons slot always uses TimeInput,
                    // so no toggle is offered.
                    Switch(
                        checked = isSelectingStartDate.value,
                        onCheckedChange = { isSelectingStartDate.value = it },
                    )
                }
            },
            buttons = {
                val timePickerState =
                    if (timePickerErrorConfig?.isStartPicker == true) startTimePickerState else endTimePickerState
                if (isSelectingStartDate.value && configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The buttons slot of TimePickerDialog hosts the picker itself, placed below
                    // the Switch from the content slot.
                    TimePicker(state = timePickerState)
                } else {
                    TimeInput(state = timePickerState)
                }
            },
        )
    }

    // Top of the screen holds the two rows and the reset row, and the weighted Spacer pushes the
    // bottom bar down.
    Column(
        modifier = Modifier
            .background(colorResource)
            .padding(top = 64.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Date and Time selection
        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Start Date and Time selection
            val startTitle = stringResource(R.string.timepicker_title)
            // The arguments after the named clickDateAction bind by position. The first lambda
            // becomes clickTimeAction, which the row's date button calls, and the second becomes
            // clickApplyAction, which its time button calls. Each stores the returned config
            // before raising its flag, so the dialog composes with the right isStartPicker.
            CustomTimePickerRow(
                modifier = Modifier.fillMaxWidth(),
                title = startTitle,
                date = startDate,
                isStartDate = true,
                clickDateAction = clickStartStartDateAction,
                { isStart ->
                    timePickerErrorConfig = clickStartStartDateAction(isStart)
                    showDatePicker.value = true
                },
                { isStart ->
                    timePickerErrorConfig = clickStartStartDateAction(isStart)
                    showTimePicker.value = true
                },
            )

            // End Date and Time selection
            CustomTimePickerRow(
                modifier = Modifier
                    .padding(top = 46.dp)
                    .fillMaxWidth(),
                title = stringResource(R.string.timepicker_end),
                date = endDate,
                isStartDate = false,
                clickDateAction = clickStartStartDateAction,
                { isStart ->
                    timePickerErrorConfig = clickStartStartDateAction(isStart)
                    showDatePicker.value = true
                },
                { isStart ->
                    timePickerErrorConfig = clickStartStartDateAction(isStart)
                    showTimePicker.value = true
                },
            )

            // The whole row is the tap target for reset. clickResetAction is the zero-argument
            // reset, separate from clickResetAction2, which the OK button uses.
            Row(
                modifier = Modifier
                    .padding(top = 46.dp)
                    .clickable { clickResetAction() }
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                composableIcon(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    icon = IconResource(R.drawable.ic_reset),
                    tint = MaterialTheme.colorScheme.primary,
                    contentDescription = "reset icon",
                )

                Text(
                    text = stringResource(R.string.timepicker_reset),
                    modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }

        // Takes the Column's leftover height, so the bottom bar sits at the bottom below all the
        // content.
        Spacer(modifier = Modifier.weight(1f))

        // Buttons
        CustomTimePickerBottomBar(modifier = Modifier, clickCancelAction, clickResetAction2, clickApplyAction)
    }
}

/**
 * One labelled pair of buttons for a date and its time. Both displayed values come from date in
 * the system time zone, so they change only when the caller passes a new Date.
 */
@Composable
fun CustomTimePickerRow(
    modifier: Modifier,
    title: String,
    date: Date,
    isStartDate: Boolean,
    clickDateAction: (isStartDate: Boolean) -> TimePickerConfig,
    clickTimeAction: (isStartDate: Boolean) -> Unit,
    clickApplyAction: (isStartDate: Boolean) -> Unit
) {
    // The formatters are remembered, so the default Locale is read only on first composition. The
    // date shows the abbreviated weekday, the abbreviated month and the day number with no year.
    // The time is 12-hour, so 14:05 shows as 2:05 PM in an English locale.
    val dateFormatter = remember { DateTimeFormatter.ofPattern("EEE, MMM d", Locale.getDefault()) }
    val timeFormatter = remember { DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault()) }

    // Each button first calls its dialog-opening callback and then clickDateAction. The config
    // that this second clickDateAction call returns is not used, because the callback has already
    // stored its own.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Date Button
        OutlinedTitleButton(
            onClick = {
                clickTimeAction(isStartDate)
                clickDateAction(isStartDate)
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
            label = stringResource(R.string.timepicker_date, title),
            labelColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f),
            backgroundColor = MaterialTheme.colorScheme.background,
        ) {
            // Takes the date part of the instant in the system zone; the time button below formats
            // the time part of the same instant.
            val formattedDate = date.toInstant().atZone(ZoneId.systemDefault())
                .toLocalDate()
                .format(dateFormatter)

            val colorBlack = MaterialTheme.colorScheme.onSurface

            // The Text's 24dp end padding leaves room for the drop-down icon, which sits at the
            // right inside the same Box.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = formattedDate,
                    modifier = Modifier.padding(start = 16.dp, end = 24.dp),
                    color = colorBlack,
                    style = MaterialTheme.typography.bodyMedium,
                )

                Icon(
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd),
                )
            }
        }

        // Both buttons have weight 1 and this Spacer has 0.25, so out of a total weight of 2.25
        // each button gets about 44% of the width and the gap about 11%.
        Spacer(modifier = Modifier.weight(0.25f))

        // Time Button
        OutlinedTitleButton(
            onClick = {
                clickApplyAction(isStartDate)
                clickDateAction(isStartDate)
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .height(IntrinsicSize.Min), // Wrap the height to fit the button
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
            label = stringResource(R.string.timepicker_time, title),
            labelColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f),
            backgroundColor = MaterialTheme.colorScheme.background,
        ) {
            // Uses the same zone conversion as the date button, so the date and the time always
            // describe one local moment.
            val formattedTime = date.toInstant().atZone(ZoneId.systemDefault())
                .toLocalTime()
                .format(timeFormatter)

            val colorBlack = MaterialTheme.colorScheme.onSurface

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = formattedTime,
                    modifier = Modifier.padding(start = 16.dp, end = 24.dp),
                    color = colorBlack,
                    style = MaterialTheme.typography.bodyMedium,
                )

                Icon(
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd),
                )
            }
        }
    }
}

/**
 * Dialog frame for the time picker: a title, then the content slot, then the buttons slot, then a
 * right-aligned Cancel and OK row. It never closes itself; closing is left to onDismiss and
 * onConfirm.
 */
@Composable
fun TimePickerDialog(
    title: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    content: @Composable () -> Unit,
    buttons: @Composable () -> Unit,
) {
    // usePlatformDefaultWidth = false removes the platform's default dialog width limit, so the
    // width set below comes from the content.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        // IntrinsicSize.Min sizes the Surface to the smallest width its column's children can
        // take, such as the clock dial.
        Surface(
            shape = MaterialTheme.shapes.extraLarge,
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .background(
                    shape = MaterialTheme.shapes.extraLarge,
                    color = Color(0xFFFFFFFF),
                ),
        ) {
            Column(modifier = Modifier.padding(24.dp)) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.headlineSmall,
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp, bottom = 32.dp)
                        .align(Alignment.Start),
                )

                content()

                buttons()

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Cancel calls the same onDismiss as the dialog's own dismiss request, so both
                    // paths behave alike.
                    TextButton(onClick = onDismiss) {
                        Text(text = stringResource(android.R.string.cancel))
                    }
                    TextButton(onClick = onConfirm) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                }
            }
        }
    }
}
