package com.newrelic.rpm.compose.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Text button for the dialog, labelled "OK"; a tap runs
 * onClick.
 */
internal class DashboardFabDismissDialogContent1(private val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = onClick,
            content = { androidx.compose.material3.Text("OK") },
        )
    }
}
