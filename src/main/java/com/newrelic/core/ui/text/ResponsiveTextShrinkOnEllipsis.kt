package com.newrelic.core.ui.text

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit

// Helper lambda class for onTextLayout within ResponsiveText
internal class ResponsiveTextShrinkOnEllipsis(
    val minFontSize: TextUnit,
    val fontSize: TextUnit,
    val onShrink: () -> Unit
) : (TextLayoutResult) -> Unit {
    /**
     * Called with each layout result; calling onShrink is its only effect.
     */
    override fun invoke(result: TextLayoutResult) {
        // Check whether the last line is ellipsized
        if (result.isLineEllipsized(result.lineCount - 1)) {
            // Requires minFontSize strictly above fontSize; equal sizes never call onShrink.
            if (minFontSize > fontSize) {
                onShrink()
            }
        }
    }
}
