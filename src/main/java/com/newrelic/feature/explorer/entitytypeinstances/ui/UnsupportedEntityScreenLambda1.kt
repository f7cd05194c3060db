package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.runtime.Composable

// Empty content slot.
internal val unsupportedEntityScreenLambda1: @Composable () -> Unit = {
}
