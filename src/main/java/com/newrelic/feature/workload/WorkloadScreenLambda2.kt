/*
 * Lays out a Teams label inside a row: a primary-tinted icon, then a 4 dp spacer, then the word
 * Teams in the labelLarge text style. Because it runs with a RowScope receiver, the three children
 * are placed side by side in that order.
 */
package com.newrelic.feature.workload

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.icons.Icons2
import app.icons.ImageVectorIcon
import com.newrelic.theme.icon.composableIcon

// Composable lambda: @Composable RowScope.() -> Unit
internal object WorkloadScreenLambda2 {
  @Composable
  operator fun RowScope.invoke() {
    // Falls back to the rounded hexagon when no teams image is available
    val imageVector: ImageVector? = Icons2.teamsImage
    // Both branches wrap a vector in ImageVectorIcon, so composableIcon receives the same icon
    // type either way.
    val icon = if (imageVector != null) {
      ImageVectorIcon(imageVector = imageVector)
    } else {
      ImageVectorIcon(imageVector = Icons.Rounded.Hexagon)
    }
    val tint = MaterialTheme.colorScheme.primary
    composableIcon(icon = icon, tint = tint, contentDescription = "Teams icon")
    // The fixed 4 dp gap keeps the text from touching the icon.
    val modifier1: Modifier = Modifier.width(4.dp)
    Spacer(modifier = modifier1)
    val text = "Teams"
    val style = MaterialTheme.typography.labelLarge
    Text(text = text, style = style)
  }
}
