package com.newrelic.feature.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Creates a @Composable function that renders a "Cancel" button.
 *
 * When tapped, the button invokes onDismiss with false to close the current dialog or panel.
 *
 * @param onDismiss Callback invoked with false when the Cancel button is clicked.
 *
 * @return A @Composable function that displays the Cancel button.
 */
internal fun cancelButton(onDismiss: (Boolean) -> Unit): @Composable () -> Unit = {
    val onClick: () -> Unit = remember(onDismiss) { { onDismiss(false) } }
    Text(
        text = "Cancel",
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .clickable(onClick = onClick),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
}
