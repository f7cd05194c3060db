/*
 * Draws the entity tags screen on the app's standard background, passing the scaffold state, back
 * callback and view model straight through by position.
 */
package com.newrelic.feature.browser.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.NrBackground
import com.newrelic.feature.tags.EntityTagsScreen
import com.newrelic.feature.tags.EntityTagsViewModel

@Composable
fun BrowserEntityTagsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    onBack: () -> Unit,
    viewModel: EntityTagsViewModel
) {
    // The route holds no state of its own, so everything the screen needs comes from the caller.
    NrBackground {
        // The screen's second argument is the caller's modifier
        EntityTagsScreen(
            scaffoldState,
            modifier,
            onBack,
            viewModel
        )
    }
}
