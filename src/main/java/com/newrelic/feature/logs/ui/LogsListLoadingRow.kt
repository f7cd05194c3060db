/*
 * Holds a lazy-list item that centres a progress spinner across the full row width, aligned to the
 * row's top and inset 8 dp on every side.
 */
package com.newrelic.feature.logs.ui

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

internal object LogsListLoadingRow {
    val content: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Because no progress value is passed, this is the indeterminate form, which keeps
            // spinning until the item leaves the list.
            CircularProgressIndicator()
        }
    }

}
