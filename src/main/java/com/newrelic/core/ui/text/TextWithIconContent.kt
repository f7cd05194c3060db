/*
 * Packages an icon, a width and a text into a composable lambda that renders TextWithIcon.
 */
package com.newrelic.core.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.icons.MenuIcon

private class TextWithIconContent(
    private val content: MenuIcon,
    private val width: Float,
    private val text: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The Float width becomes dp here, at composition.
        TextWithIcon(content, width.dp, text)
    }
}
