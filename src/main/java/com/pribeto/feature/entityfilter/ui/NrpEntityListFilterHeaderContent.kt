/*
 * Holds a header's modifier, title, optional subtitle and enabled flag, so that a later call can
 * render NrpEntityListFilterHeader with exactly those stored values.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Renders NrpEntityListFilterHeader with the captured title, subtitle and enabled state.
 */
internal class NrpEntityListFilterHeaderContent(
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String?,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        NrpEntityListFilterHeader(
            modifier = modifier,
            title = title,
            subtitle = subtitle,
            enabled = enabled
        )
    }
}
