/*
 * Supplies a lazy-list item: a full-width row with 8 dp padding on every side and a horizontally
 * centred progress indicator.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val entityTypeInstanceListScreenLambda6: @Composable LazyItemScope.() -> Unit = {
  Row(
    modifier = Modifier.fillMaxWidth().padding(all = 8.0.dp),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.Top,
  ) {
    // No progress value is passed, so the indicator is indeterminate and keeps spinning while the
    // item stays composed.
    CircularProgressIndicator()
  }
}
