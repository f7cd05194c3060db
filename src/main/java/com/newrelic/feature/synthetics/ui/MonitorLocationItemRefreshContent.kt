/*
 * Draws the inner content of the run-check control: a text label and then a refresh icon, both
 * tinted with the one color passed in.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.icons.IconResource
import app.icons.Icons2

/**
 * Row content in [MonitorLocationItem]: a "Run check" label followed by the refresh icon,
 * which rotates while [isRotating] is set.
 */
class MonitorLocationItemRefreshContent(
  val color: Color,
  val isRotating: kotlin.Boolean,
) : Function3<RowScope, Composer, Int, Unit> {

  override fun invoke(
    scope: RowScope,
    composer: Composer,
    changed: Int,
  ) {
    // The label text is fixed, and its style is read from the current MaterialTheme typography, so
    // it follows whatever theme is in scope.
    Text(
      text = "Run check",
      color = color,
      style = MaterialTheme
        .getTypography(composer, MaterialTheme.`$stable`)
        .bodyMedium,
      composer = composer,
      changed = 6,
      changed1 = 0,
      default = 65530
    )
    // Sits after the label in the row, passes no modifier and forwards isRotating as the icon's
    // spinning flag.
    RotatingComposableIcon(
      null, isRotating,
      IconResource(Icons2.refresh), color,
      "refresh icon",
      composer, 24576
    )
  }
}
