package com.pribeto.feature.entityfilter.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

/** Values screen with a Hilt view model and a no-op back callback. */
internal object NrpEntityListFilterValuesScreenLambda2 {

    /**
     * hiltViewModel() needs a Hilt-enabled view model store owner; back actions passed here do
     * nothing.
     */
    @Composable operator fun invoke() =
        NrpEntityListFilterValuesScreen(
            Modifier,
            onBack = NrpEntityListFilterValuesScreenLambda2Callback,
            viewModel = hiltViewModel()
        )
}
