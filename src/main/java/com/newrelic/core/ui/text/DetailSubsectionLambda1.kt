/*
 * Lays out a subsection body as a padded column, aligned top and start, with an optional heading
 * above caller-supplied content.
 */
package com.newrelic.core.ui.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Inner content lambda class for DetailSubsection
private class DetailSubsectionLambda1(
    val paddingValues: PaddingValues,
    val heading: String?,
    val content: @Composable (() -> Unit)
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // The padding sits on the column itself, so heading and content share the same insets.
        Column(
            modifier = Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null heading emits nothing, and the content starts at the top.
            heading?.let { DetailSubsectionHeadingText(headingText = it) }
            // The content is composed after the heading, so it stacks below it.
            content.invoke()
        }
    }
}
