/*
 * Builds the top app bar for the empty-teams screen. The bar is centre-aligned, titled "Teams"
 * with a back icon, has 16 dp start padding and a 16 sp title, and takes its colour from the
 * header background colour resource. The onBack callback reaches the bar through a remembered
 * EmptyTeamsScreenBackAction. Depending on the flags and the tracing state, the whole body is
 * either skipped or wrapped in trace events.
 */
package com.pribeto.feature.dashboard.teams

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.pribeto.baseui.nrpViews.viewUtils.NavigationIconType
import com.pribeto.baseui.nrpViews.viewUtils.TopAppBarStyle
import com.pribeto.baseui.nrpViews.baseViews.appBars.NrpTopAppBar
import kotlin.jvm.internal.i

internal class EmptyTeamsScreenContent(
  private val onBack: () -> Unit,
) : Function2<Composer, Int, Unit> {
  override fun invoke(
    p0: Composer,
    p1: Int,
  ) {
    // Example: with p1 = 2, p1 and 11 is 2, so a skipping composer jumps past the bar. With p1 = 0
    // or 4 the result is 0, so the bar is always composed.
    if ((p1 and 11) == 2 && p0.skipping) {
      p0.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(
          306_153_725,
          p1,
          -1,
          "com.pribeto.feature.dashboard.teams.EmptyTeamsScreen.<anonymous> (EmptyTeamsScreen.kt:36)",
        )
      }
      val modifier = Modifier.padding(start = Dp(16f))
      val sP = 16.sp
      val centerAligned = TopAppBarStyle.CenterAligned
      val back = NavigationIconType.Back
      // Bracketing the lookup in a replace group keeps the remembered slot at a fixed position
      // within this call.
      p0.startReplaceGroup(-1_763_804_016)
      val changed = p0.changed(onBack)
      var rememberedValue = p0.rememberedValue()
      // Reuse the remembered back action unless onBack changed
      if (changed || rememberedValue === Composer.Companion.Empty) {
        val emptyTeamsScreenBackAction = EmptyTeamsScreenBackAction(onBack)
        p0.updateRememberedValue(emptyTeamsScreenBackAction)
        rememberedValue = emptyTeamsScreenBackAction
      }
      p0.endReplaceGroup()
      // The bar receives the remembered wrapper, so it sees one callback instance until onBack
      // changes.
      NrpTopAppBar(
        modifier,
        "Teams",
        sP,
        centerAligned,
        back,
        rememberedValue as () -> Unit,
        null,
        0f,
        null,
        i.f(
          colorResource(R.color.task_screen_header_background, p0, 0),
          p0,
          0,
          27,
        ),
        p0,
        28_086,
        0,
        960,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
