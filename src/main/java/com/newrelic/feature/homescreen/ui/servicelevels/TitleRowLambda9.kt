package com.newrelic.feature.homescreen.ui.servicelevels

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.text.FontWeight
import androidx.glance.text.Text

// Column content of TitleRow: the bold title followed by a small vertical gap.
internal fun titleColumnContent(titleText: String, textColor: Color): @Composable ColumnScope.() -> Unit = {
    val textStyle = titleTextStyle(textColor)
    Text(
        text = titleText,
        style = textStyle.copy(fontWeight = FontWeight.Bold)
    )
    Spacer(modifier = GlanceModifier.height(4.dp))
}
