/*
 * Dismisses the snackbar the host is currently showing; if none is showing, nothing happens.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.material3.SnackbarHostState

internal suspend fun MainScaffoldDismissSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.currentSnackbarData?.dismiss()
}
