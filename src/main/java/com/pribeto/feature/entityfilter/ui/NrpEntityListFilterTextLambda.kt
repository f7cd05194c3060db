/*
 * Captures the current text and its change callback, then renders
 * NrpEntityListFilterValueContentForText with them. The shown text is whatever value was captured
 * at construction.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composable that renders the text search view.
 */
private class NrpEntityListFilterTextLambda(
    private val modifier: Modifier,
    private val value: String,
    private val onValueChanged: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        NrpEntityListFilterValueContentForText(
            modifier = modifier,
            value = value,
            onValueChanged = onValueChanged
        )
    }
}
