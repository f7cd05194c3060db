/*
 * Shows a code block card's code in a read-only text field, with the indicator line hidden in
 * every state and the text styled by a visual transformation that follows the system dark theme.
 */
package com.newrelic.feature.nrai.chat

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.galvedor.range.ErrorRangeTransformation
import com.newrelic.feature.nrai.NRAICards

@Composable
private fun CodeBlockContent(cardParts: NRAICards.Card.SimpleCard.CardParts.CodeBlock) {
    val textFieldColors = TextFieldDefaults.colors(
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent
    )
    TextField(
        value = cardParts.code,
        onValueChange = { _ -> },
        enabled = false,
        colors = textFieldColors,
        visualTransformation = ErrorRangeTransformation(null, isSystemInDarkTheme())
    )
}
