/*
 * Creates a new LinearGradient whose start and end colors are both #FAFAFA, so it shades
 * everything with that one color.
 */
package com.newrelic.widget.ui.util

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader

internal object SparkShaderProvider : () -> LinearGradient {
  override fun invoke(): LinearGradient = LinearGradient(
      2f, 2f,
      2f, 2f,
      Color.parseColor("#FAFAFA"),
      Color.parseColor("#FAFAFA"),
      Shader.TileMode.REPEAT
  )
}
