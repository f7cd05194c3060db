/*
 * Wraps the shared tags screen in the common background so the APM entity detail flow reuses it,
 * passing the scaffold state, modifier, back callback and view model through unchanged.
 */
package com.newrelic.feature.apm.entitydetail.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.NrBackground
import com.newrelic.feature.tags.EntityTagsScreen
import com.newrelic.feature.tags.EntityTagsViewModel

@Composable
fun ApmEntityTagsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    onBack: () -> Unit,
    viewModel: EntityTagsViewModel,
) = NrBackground {
    EntityTagsScreen(scaffoldState, modifier, onBack, viewModel)
}
