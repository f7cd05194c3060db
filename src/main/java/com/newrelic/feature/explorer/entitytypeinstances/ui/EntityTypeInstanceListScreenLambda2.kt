package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Empty column content.
internal val entityTypeInstanceListScreenLambda2: @Composable ColumnScope.() -> Unit = {
}
