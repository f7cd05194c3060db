/*
 * Shows one welcome question as plain text with default styling.
 */
package com.newrelic.feature.nrai.chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun WelcomeQuestionText(question: String) {
    Text(text = question)
}
