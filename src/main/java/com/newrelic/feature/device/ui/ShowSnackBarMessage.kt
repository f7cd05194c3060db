/*
 * Shows message in the scaffold snackbar; suspends until it's dismissed.
 */
package com.newrelic.feature.device.ui

import androidx.compose.material.ScaffoldState

internal suspend fun showSnackBarMessage(state: ScaffoldState, message: String) {
    state.snackbarHostState.showSnackbar(message = message)
}
