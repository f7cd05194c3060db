/*
 * Composes TimelineDot with the stored flags, passing isSelected as filled so that a selected
 * entry gets a filled dot.
 */
package com.newrelic.core.ui

import androidx.compose.runtime.Composable

internal class TimelineDotContent(
    private val isFirst: Boolean,
    private val isSelected: Boolean,
    private val isLast: Boolean
) {
    @Composable
    operator fun invoke() {
        TimelineDot(
            isFirst = isFirst,
            filled = isSelected,
            isLast = isLast
        )
    }
}
