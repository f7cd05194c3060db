/*
 * Wraps the shared EntityTagsScreen in NrBackground and passes the scaffold state and the back
 * callback straight through.
 */
package com.newrelic.feature.explorer.entitydetail.genericentitytags

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.NrBackground
import com.newrelic.feature.tags.EntityTagsScreen
import com.newrelic.feature.tags.EntityTagsViewModel

/**
 * viewModel defaults to the Hilt-provided EntityTagsViewModel scoped to the current back stack
 * entry, and a caller may pass its own instead.
 */
@Composable
internal fun GenericEntityTagsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    viewModel: EntityTagsViewModel = hiltViewModel()
) = NrBackground {
    EntityTagsScreen(
        state = scaffoldState,
        onBackClick = onBack,
        viewModel = viewModel
    )
}
