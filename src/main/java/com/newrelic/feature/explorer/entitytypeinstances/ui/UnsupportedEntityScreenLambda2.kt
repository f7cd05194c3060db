package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty row content.
internal val unsupportedEntityScreenLambda2: @Composable RowScope.() -> Unit = {
}
