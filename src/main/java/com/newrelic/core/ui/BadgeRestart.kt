/*
 * Captures the badge text and both colours, then passes them unchanged to Badge each time this
 * object is invoked as a composable lambda.
 */
package com.newrelic.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class BadgeRestart(
    private val text: String,
    private val textColor: Color,
    private val backgroundColor: Color
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Badge(
            text = text,
            textColor = textColor,
            backgroundColor = backgroundColor
        )
    }
}
