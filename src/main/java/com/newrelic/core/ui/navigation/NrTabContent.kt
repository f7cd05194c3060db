/*
 * Renders one tab label as centered labelLarge text in a top-start box. The stored onClick is not
 * used as a click handler. It is passed to ResponsiveText as its shrink hook, so the caller
 * decides what shrinking means.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.text.ResponsiveText

internal class NrTabContent(
    val text: String,
    val textSize: TextUnit,
    val lineHeight: TextUnit,
    val onClick: () -> Unit
) {
    /**
     * Making this an invoke operator lets an instance be called like a composable, as
     * NrTabContent(...)().
     */
    @Composable
    operator fun invoke() {
        // The same centered style is provided to descendants through ProvideTextStyle and is also
        // passed to ResponsiveText explicitly.
        val textStyle = MaterialTheme.typography.labelLarge
            .copy(textAlign = TextAlign.Center)
        ProvideTextStyle(
            value = textStyle
        ) {
            Box(
                modifier = Modifier.padding(
                    top = 0.dp,
                ), contentAlignment = Alignment.TopStart
            ) {
                // The label shrinks on overflow through onClick, no smaller than lineHeight.
                ResponsiveText(
                    text = text,
                    style = textStyle,
                    fontSize = textSize,
                    minFontSize = lineHeight,
                    onShrink = onClick
                )
            }
        }
    }

}
