/*
 * Builds the What's New route: a top app bar with a back arrow, above the list of release-note
 * features held by the view model.
 */
package com.newrelic.feature.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

@Composable
fun WhatsNewRoute(
    onBack: () -> Unit,
    viewModel: WhatsNewViewModel
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tapping the back arrow hands control to the caller's onBack.
        com.newrelic.core.ui.navigation.nrTopAppBar(
            title = stringResource(R.string.whats_new_section),
            navigationIcon = Icons.Filled.ArrowBack,
            navigationIconContentDescription = stringResource(R.string.back_icon_label),
            onNavigationClick = onBack,
        )
        // Reading the state value here makes the screen recompose when the list changes, and each
        // selection reports a count that the view model saves as the badge value.
        WhatsNewScreen(
            features = viewModel.features.value,
            onSelect = viewModel::setWhatsNewBadge
        )
    }
}
