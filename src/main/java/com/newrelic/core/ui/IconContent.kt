package com.newrelic.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Builds icon Composable content for icon rendering.
 *
 * Renders [Icon] with provided vector, content description, and modifier.
 */
internal class IconContent(
    private val vector: ImageVector,
    private val contentDescription: String,
    private val modifier: Modifier,
) {
    /**
     * Renders [Icon] with vector, description, and modifier.
     */
    @Composable
    operator fun invoke() {
        // The modifier is passed through unchanged, so sizing and placement come entirely from the
        // caller.
        icon(vector, contentDescription, modifier)
    }
}
