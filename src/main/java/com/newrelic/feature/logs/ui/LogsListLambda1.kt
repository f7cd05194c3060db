/*
 * Holds a composable lambda that emits no UI when invoked.
 */
package com.newrelic.feature.logs.ui

import androidx.compose.runtime.Composable

internal object LogsListLambda1 {
    val content: @Composable () -> Unit = {}
}
