package com.pribeto.baseui.nrpViews.baseViews.text

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import text.TextConfig

/**
 * Only fontSize and onTextLayout are read from config. All other styling comes from style, which
 * defaults to the surrounding LocalTextStyle.
 */
@Composable
fun NrpText(
    text: String,
    modifier: Modifier = Modifier,
    config: TextConfig = TextConfig(),
    style: TextStyle = LocalTextStyle.current
) {
    Text(
        text = text,
        modifier = modifier,
        fontSize = config.fontSize,
        onTextLayout = config.onTextLayout,
        style = style
    )
}
