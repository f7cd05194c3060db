package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Empty column content.
internal val entityTypeInstanceListScreenLambda3: @Composable ColumnScope.() -> Unit = {
}
