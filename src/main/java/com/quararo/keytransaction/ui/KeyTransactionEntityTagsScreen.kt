/*
 * Navigation route that shows the shared entity tags screen for a key transaction inside
 * NrBackground. It passes the caller's scaffold state, modifier, back handler and tags view model
 * through unchanged.
 */
package com.quararo.keytransaction.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.NrBackground
import com.newrelic.feature.tags.EntityTagsScreen
import com.newrelic.feature.tags.EntityTagsViewModel

@Composable
@Suppress("unused")
fun KeyTransactionEntityTagsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    onBackClick: () -> Unit,
    tagsViewModel: EntityTagsViewModel
) {
    NrBackground {
        // The modifier fills EntityTagsScreen's second parameter by position, between the named
        // state and onBackClick arguments.
        EntityTagsScreen(
            state = scaffoldState,
            modifier,
            onBackClick = onBackClick,
            viewModel = tagsViewModel
        )
    }
}
