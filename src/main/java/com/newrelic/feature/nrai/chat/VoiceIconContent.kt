/*
 * Draws the voice-to-text icon, with a tint that shows whether listening is active.
 */
package com.newrelic.feature.nrai.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.icons.ImageVectorIcon
import com.newrelic.theme.icon.composableIcon
import theme2.ColorTokens

internal class VoiceIconContent(
    private val isListening: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The hexagon is used only if the filled mic icon is null.
        val icon = Icons.Filled.Mic?.let { ImageVectorIcon(it) } ?: ImageVectorIcon(
            Icons.Rounded.Hexagon
        )

        composableIcon(
            icon = icon,
            tint = if (isListening) ColorTokens.surfaceBright else MaterialTheme.colorScheme.onSurface,
            contentDescription = "voice to text"
        )
    }
}
