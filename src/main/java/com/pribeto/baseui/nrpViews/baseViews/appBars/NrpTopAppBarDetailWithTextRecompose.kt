/*
 * Hands the stored modifier, texts and callbacks to NrpTopAppBarDetailWithText each time invoke
 * runs.
 */
package com.pribeto.baseui.nrpViews.baseViews.appBars

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The modifier is typed as Modifier.Companion, so callers can pass only the bare Modifier, not a
 * chained one.
 */
internal class NrpTopAppBarDetailWithTextRecompose(
    private val modifier: Modifier.Companion,
    private val leadingText: String,
    private val titleText: String,
    private val leadingAction: () -> Unit,
    private val trailingText: String,
    private val trailingAction: () -> Unit
) {

    @Composable
    operator fun invoke() {
        NrpTopAppBarDetailWithText(
            modifier,
            leadingText,
            titleText,
            leadingAction,
            trailingText,
            trailingAction
        )
    }
}
