/*
 * Renders a markdown string in Compose by hosting a classic Android view that MarkdownViewFactory
 * builds. The caller picks one of two layouts with isCompactView. The key around the AndroidView
 * makes sure that new markdown text produces a new view rather than reusing the old one.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun MarkdownViz(
    markdown: String,
    isCompactView: Boolean
) {
    // Compact view fills the available space and scrolls both vertically and horizontally, with a
    // separate remembered scroll state for each axis; otherwise the column is a fixed 200dp tall
    // with no scroll modifier of its own.
    val modifierScroll =
        if (isCompactView) Modifier.fillMaxSize().verticalScroll(rememberScrollState()).horizontalScroll(rememberScrollState()) else Modifier.height(200.dp)
    Column(
        modifier = modifierScroll,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The factory runs only when the view is first created, so the view is keyed on markdown
        // and rebuilt when it changes.
        key(markdown) {
            // No update lambda is given, so after creation nothing pushes new text into this view;
            // only the surrounding key can replace it.
            AndroidView(
                factory = { context ->
                    MarkdownViewFactory(markdown)(context)
                },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
