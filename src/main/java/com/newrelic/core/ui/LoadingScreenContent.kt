/*
 * Captures every argument of a LoadingScreen call and replays that call when invoked during
 * composition, renaming three of the arguments on the way.
 */
package com.newrelic.core.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

internal class LoadingScreenContent(
    private val modifier: Modifier,
    private val state: LoadingScreenState,
    private val title: String,
    private val pageCount: Int?,
    private val resultCount: Int?,
    private val totalCount: Int?,
    private val subtitle: String,
    private val annotatedText: AnnotatedString,
    private val verticalArrangement: Arrangement.Vertical,
    private val onRetry: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // pageCount is passed as progress, subtitle as emptyMessage and annotatedText as
        // emptyAnnotated. The nullable counts go through as they are, so a null reaches
        // LoadingScreen unchanged.
        LoadingScreen(
            modifier = modifier,
            state = state,
            title = title,
            progress = pageCount,
            resultCount = resultCount,
            totalCount = totalCount,
            emptyMessage = subtitle,
            emptyAnnotated = annotatedText,
            verticalArrangement = verticalArrangement,
            onRetry = onRetry
        )
    }
}
