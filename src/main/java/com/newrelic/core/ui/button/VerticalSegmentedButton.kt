package com.newrelic.core.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.controls.VerticalSegmentedButtonData

/**
 * Outlined card with rounded corners holding the vertical segments (Kotlin form of
 * VerticalSegmentedButtonKt.java, whose content lambda is VerticalIconSegmentedButtonContent).
 * Adds 1dp of padding to the caller's modifier, then places a card with 20dp corners.
 */
@Composable
fun VerticalIconSegmentedButton(modifier: Modifier, verticalSegmentedButtonData: VerticalSegmentedButtonData) {
    Card(
        modifier = modifier.padding(1.dp),
        shape = RoundedCornerShape(20.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurface),
    ) {
        VerticalIconSegmentedButtonContent(verticalSegmentedButtonData)
    }
}
