/*
 * Fills the scaffold's snackbar slot and draws whatever MainScaffoldSnackbarResult posts to the
 * same host state, one snackbar at a time.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

/** Material 3 snackbar host bound to [snackbarHostState]. */
@Composable
internal fun MainScaffoldSnackbarHost(snackbarHostState: SnackbarHostState) {
    SnackbarHost(
        hostState = snackbarHostState,
    )
}
