/*
 * Fills its whole area with a Material3 Surface whose colour, content colour and tonal elevation
 * come from the local background theme. Each of the three falls back to a colour-scheme or zero
 * default when the theme leaves it unspecified. The JvmName annotation gives this file's top-level
 * functions the JVM class name BackgroundKt2.
 */
@file:JvmName("BackgroundKt2")

package com.newrelic.core.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.newrelic.theme.BackgroundThemeLocals.localBackgroundTheme

@Composable
fun NrBackground(
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
) {
  // Colour and elevation are read from the same CompositionLocal, so a provider higher in the tree
  // sets both together.
  val themeColor = localBackgroundTheme.current.color
  val tonalElevation = localBackgroundTheme.current.tonalElevation

  val background = if (themeColor == Color.Unspecified) {
    MaterialTheme.colorScheme.background
  } else {
    themeColor
  }
  // The content colour that belongs to the background drawn here (onBackground for the default
  // background), not the one inherited from outside, which is black at the root.
  val themeContentColor = contentColorFor(background)

  val contentColor = if (themeContentColor == Color.Unspecified) {
    MaterialTheme.colorScheme.onBackground
  } else {
    themeContentColor
  }

  // An unspecified elevation becomes 0.dp, so the Surface adds no tonal overlay; a theme value
  // such as 3.dp passes through unchanged.
  val elevation = if (tonalElevation == Dp.Unspecified) {
    0.dp
  } else {
    tonalElevation
  }

  Surface(
    modifier = modifier.fillMaxSize(),
    color = background,
    contentColor = contentColor,
    tonalElevation = elevation,
    content = { content() },
  )
}
