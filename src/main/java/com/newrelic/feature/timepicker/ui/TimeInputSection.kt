/*
 * Draws the toggle that switches the time picker between dial and keyboard entry by flipping the
 * shared inputModeState. It works together with TimePickerSection, which reads the same flag and
 * the same screen-height threshold. A true value means the dial is in use, so the button then
 * offers the keyboard.
 */
package com.newrelic.feature.timepicker.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Keyboard
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.newrelic.core.ui.icon

@Composable
internal fun TimeInputSection(
    configuration: Configuration,
    inputModeState: MutableState<Boolean>,
) {



    // The toggle is hidden at 400 dp height or less, because TimePickerSection always shows text
    // input there and flipping the flag would change nothing.
    if (configuration.screenHeightDp > 400){
        Box(
            modifier = Modifier
                .fillMaxSize()
                .semantics { isContainer = true },
        ) {
            // The button is pinned to the bottom-left corner of a full-size Box, and zIndex 5
            // draws it above other content in the same layer.
            IconButton(
                modifier = Modifier
                    .size(64.dp, 72.dp)
                    .align(Alignment.BottomStart)
                    .zIndex(5f),
                onClick = { inputModeState.value = !inputModeState.value },
            ) {
                // The icon and its description show the mode the user would switch to, not the
                // current one.
                icon(
                    if (inputModeState.value) Icons.Outlined.Keyboard else Icons.Outlined.Schedule,
                    contentDescription = if (inputModeState.value) "Switch to Text Input" else "Switch to Touch Input",
                )
            }
        }
    }


}
