/*
 * Captures JsonViz's arguments and flag values so Compose can rerun that call.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposes [JsonViz] with the captured arguments.
 */
internal class JsonVizContent(private val jsonString: String, private val initialExpanded: Boolean, private val initialHorizontallyScrollable: Boolean, private val `$changed`: Int, private val `$default`: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The p2 argument is ignored. The captured `$changed` gets the low force bit, and
        // `$default` is passed through unchanged.
        JsonViz(jsonString, initialExpanded, initialHorizontallyScrollable, p1, updateChangedFlags(`$changed` or 1), `$default`);
    }
}
