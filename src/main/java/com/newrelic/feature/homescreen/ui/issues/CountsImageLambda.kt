package com.newrelic.feature.homescreen.ui.issues

import androidx.compose.runtime.Composable

/**
 * Re-invokes [CountsImage] with the captured arguments when the scope recomposes.
 */
internal class CountsImageLambda(
    private val label: String,
    private val color: Long,
) {
    @Composable
    operator fun invoke() {
        // The constructor takes label first, but CountsImage takes color first.
        CountsImage(color, label)
    }
}
