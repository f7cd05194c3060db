/*
 * Holds the arguments for EmptyResults and composes it when invoked, so a stored object can take
 * the place of a composable lambda.
 */
package com.newrelic.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

internal class EmptyResultsContent(
    private val text: String, 
    private val iconRes: Int?, 
    private val annotatedText: AnnotatedString , 
    private val onClick: () -> Unit
) {
  @Composable
  operator fun invoke() {
    EmptyResults(text, iconRes, annotatedText, onClick = onClick)
  }
}
