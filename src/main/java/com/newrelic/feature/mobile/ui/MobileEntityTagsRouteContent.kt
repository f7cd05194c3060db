package com.newrelic.feature.mobile.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.NrBackground
import com.newrelic.feature.tags.EntityTagsScreen
import com.newrelic.feature.tags.EntityTagsViewModel

internal class MobileEntityTagsRouteContent(
    private val scaffoldState: ScaffoldState,
    private val onBack: () -> Unit,
    private val viewModel: EntityTagsViewModel
) {
    @Composable
    operator fun invoke() {
        // The tags screen is drawn inside NrBackground. The modifier is positional, so it has to
        // stay second to match EntityTagsScreen.
        NrBackground(
            content = {
                EntityTagsScreen(
                    scaffoldState,
                    Modifier,
                    onBack,
                    viewModel
                )
            }
        )
    }
}
