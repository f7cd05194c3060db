package com.newrelic.feature.homescreen.ui.servicelevels

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.text.FontWeight
import androidx.glance.text.Text

// Row content of TitleRow: the bold title followed by a spacer taking the remaining width.
internal fun titleRowContent(titleText: String, textColor: Color): @Composable RowScope.() -> Unit = {
    val textStyle = titleTextStyle(textColor)
    Text(
        text = titleText,
        style = textStyle.copy(fontWeight = FontWeight.Bold)
    )
    Spacer(modifier = GlanceModifier.defaultWeight())
}
