package com.newrelic.core.ui

import androidx.compose.runtime.Composable

/**
 * Renders [HeaderBlock] with provided text values.
 */
 internal class HeaderBlockContent(
    private val title: String,
    private val subtitle: String,
    private val caption: String,
) {
    /**
     * Renders [HeaderBlock] with title, subtitle, and caption.
     */
    @Composable
    operator fun invoke() {
        // Positional order is title, subtitle, caption; all are Strings, so a swap still compiles.
        HeaderBlock(title, subtitle,caption)
    }
}
