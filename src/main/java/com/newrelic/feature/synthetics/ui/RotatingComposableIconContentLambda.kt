/*
 * Captures a RotatingComposableIcon call's arguments so the icon can be drawn again with them.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.icons.IconResource

/**
 * Re-invokes [RotatingComposableIcon] with the captured arguments and changed flags.
 */
class RotatingComposableIconContentLambda(
  val modifier: Modifier.Companion?,
  val isSpinning: kotlin.Boolean,
  val icon: IconResource,
  val tint: Color,
  val contentDescription: String,
  val flags: Int,
) : Function2<Composer, Int, Unit> {

  override fun invoke(composer: Composer, changed: Int) {
    // A null modifier is forwarded as is, and the received changed value is dropped in favour of
    // the captured flags with the lowest bit set.
    RotatingComposableIcon(
      modifier,
      isSpinning, icon, tint,
      contentDescription,
      composer,
      updateChangedFlags(flags or 1)
    )
  }
}
