/*
 * Builds the dialog container with an elevated rounded surface sized to its content's minimum
 * intrinsic width and height. Inside it, contentLambda is emitted first. Then a padded column
 * holds the title, the caller's actions and a Cancel/OK row. Cancel calls onDismiss and OK calls
 * onConfirm as given, with no validation of its own.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun TimePickerDialogSurface(
    contentLambda: @Composable () -> Unit,
    title: String,
    actionsLambda: @Composable () -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // IntrinsicSize.Min on both axes makes the surface shrink to the smallest size its children
    // report rather than filling the window.
    Surface(
        modifier = Modifier
            .width(IntrinsicSize.Min)
            .height(IntrinsicSize.Min)
            .background(
                MaterialTheme.colorScheme.surface,
                MaterialTheme.shapes.extraLarge
            ),
        shape = MaterialTheme.shapes.extraLarge,
        tonalElevation = 6.dp,
    ) {
        // contentLambda sits directly in the Surface, next to the Column rather than inside it.
        // Surface places its content in a Box, so the two are stacked.
        contentLambda()
        Column(
            modifier = Modifier.padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp),
                style = MaterialTheme.typography.labelMedium
            )
            // The caller's actions go between the title and the button row.
            actionsLambda()
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
            ) {
                // The weighted spacer takes all the free width, which pushes Cancel and OK to the
                // end of the 40 dp row.
                Spacer(modifier = Modifier.weight(1f))
                TextButton(onClick = onDismiss) {
                    Text("Cancel")
                }
                TextButton(onClick = onConfirm) {
                    Text("OK")
                }
            }
        }
    }
}
