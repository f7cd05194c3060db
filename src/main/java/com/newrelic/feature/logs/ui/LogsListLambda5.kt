/*
 * Holds a composable lambda that renders logsListScreen with fixed inputs: a scaffold whose drawer
 * starts closed, a fresh snackbar host, a default LogsData, empty lists, the default NRTime and an
 * intent factory returning an empty Intent. Because every callback ignores its arguments,
 * interacting with the rendered screen changes no state.
 */
package com.newrelic.feature.logs.ui

import android.content.Intent
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.common.date.NRTime
import logs.LogsData

/**
 * As an object property, content is created once, so every read, including LogsListLambda6's, gets
 * the same lambda.
 */
internal object LogsListLambda5 {
    // Screen with sample state and no-op callbacks
    val content: @Composable () -> Unit = {
        logsListScreen(
            ScaffoldState(DrawerState(DrawerValue.Closed), SnackbarHostState()),
            Modifier,
            false,
            LogsData(),
            {},
            {},
            {},
            {},
            { _ -> },
            {},
            {},
            {},
            { _, _ -> },
            {},
            { _ -> },
            3,
            { _, _ -> },
            { _ -> },
            emptyList(),
            emptyList(),
            emptyList(),
            NRTime.DEFAULT_TIME,
            { Intent() }
        )
    }
}
