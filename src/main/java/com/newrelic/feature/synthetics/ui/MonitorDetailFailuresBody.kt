/*
 * Shows the loaded failure list, or an empty-state message when the list has no entries. Each
 * row's click passes the failure's entity GUID, id, type and name to onAction, in that order.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import app.monitor.LoadFailures
import app.synthetic.SyntheticFailure
import androidx.compose.ui.res.stringResource

@Composable
internal fun MonitorDetailFailuresBody(
    state: LoadFailures,
    onAction: (String, String, String, String) -> Unit,
) {
    // The check is on the raw list, so a list holding only entries that are not SyntheticFailure
    // skips this branch and renders an empty LazyColumn instead of the empty message.
    if (state.failures.isEmpty()) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
        ) {
            LoadingScreen(state = LoadingScreenState.EMPTY, emptyMessage = stringResource(2131887005))
        }
    } else {
        LazyColumn {
            // filterIsInstance drops every entry that is not a SyntheticFailure, and a 1dp Divider
            // follows each kept row, including the last one.
            items(state.failures.filterIsInstance<SyntheticFailure>()) { failure ->
                MonitorDetailFailureItem(
                    failure = failure,
                    onClick = { onAction(failure.entityGuid, failure.id, failure.type, failure.name) },
                )
                Divider(thickness = 1.dp)
            }
        }
    }
}
