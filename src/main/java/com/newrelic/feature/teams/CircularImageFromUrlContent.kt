/*
 * Holds an image URL and title; invoking it composes CircularImageFromUrl with both.
 */
package com.newrelic.feature.teams

import androidx.compose.runtime.Composable

internal class CircularImageContent(
    private val imageUrl: String,
    private val title: String,
) {
    @Composable
    operator fun invoke() {
        CircularImageFromUrl(imageUrl, title)
    }
}
