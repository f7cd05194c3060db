/*
 * Captures MarkdownViz's markdown text, dark flag and flag values so Compose can rerun that call.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposes [MarkdownViz] with the captured arguments.
 */
internal class MarkdownVizContent(private val markdown: String, private val isDark: Boolean, private val `$changed`: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The p2 argument is ignored; the captured flags are rerun with the low force bit set.
        MarkdownViz(markdown, isDark, p1, updateChangedFlags(`$changed` or 1));
    }
}
