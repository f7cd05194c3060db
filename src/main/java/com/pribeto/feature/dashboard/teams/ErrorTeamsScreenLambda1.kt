/*
 * Composes the error-teams body as one column node that fills the space and stacks its children
 * from the top, centred horizontally. The column is inset by the padding values passed in, then by
 * 50 dp on each side and 30 dp at the top. A 90 dp error icon comes first, followed by a title in
 * the teams error text colour and a description in the teams text colour, both centred 16 sp text.
 * The node is created or reused, configured, filled with children and closed by endNode, and that
 * order must hold.
 */
package com.pribeto.feature.dashboard.teams

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.compose.helpers.ComposeHelpers
import font.FontSettings
import app.ui.state2.IconResource
import text.TextConfig
import com.pribeto.baseui.nrpViews.baseViews.image.NrpImage
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText

internal object ErrorTeamsScreenLambda1 :
  Function3<PaddingValues, Composer, Int, Unit> {
  override fun invoke(
    p0: PaddingValues,
    p1: Composer,
    p2: Int,
  ) {
    var p2 = p2
    // Mark whether the padding values changed since the last composition
    if ((p2 and 14) == 0) {
      p2 =
        p2 or
          (
            if (p1.changed(p0)) {
              4
            } else {
              2
            }
          )
    }
    // Example: p2 = 16 with unchanged padding values becomes 18 above, and 18 and 91 is 18, so a
    // skipping composer leaves the column as it was. Changed values give 20, which recomposes.
    if ((p2 and 91) ==
      18 &&
      p1.skipping
    ) {
      p1.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(
          1_328_188_210,
          p2,
          -1,
          "com.pribeto.feature.dashboard.teams.ComposableSingletons\$ErrorTeamsScreenKt.lambda-1.<anonymous> (ErrorTeamsScreen.kt:51)",
        )
      }
      // On a 360 dp wide area with no horizontal padding values, the 50 dp side insets leave 260
      // dp of width for the children. No bottom inset is added beyond the padding values.
      val modifier2 =
        Modifier
          .fillMaxSize()
          .padding(p0)
          .padding(
            start = Dp(50f),
            top = Dp(30f),
            end = Dp(50f),
          )
      val columnMeasurePolicy =
        columnMeasurePolicy(Arrangement.Top, Alignment.Companion.CenterHorizontally, p1, 54)
      val compositeKeyHash = p1.compoundKeyHash
      val currentCompositionLocalMap = p1.currentCompositionLocalMap
      val materialize = p1.materializeModifier(modifier2)
      val emit = ComposeUiNode.Companion.Constructor
      // Without an applier no UI node can be emitted, so composition stops here through
      // invalidApplier.
      if (p1.applier == null) {
        invalidApplier()
      }
      // A new node is built only on first insertion; later passes move onto the existing node
      // instead.
      p1.startReusableNode()
      if (p1.inserting) {
        p1.createNode(emit)
      } else {
        p1.useNode()
      }
      val nodeComposer: Composer = p1
      val setCompositeKeyHash =
        ComposeHelpers.setMeasurePolicyAndLocals(
          ComposeUiNode.Companion,
          nodeComposer,
          columnMeasurePolicy,
          nodeComposer,
          currentCompositionLocalMap,
        )
      // Store the key hash on the node only when inserting or when it changed
      if ((nodeComposer.inserting || nodeComposer.rememberedValue() != compositeKeyHash)) {
        ComposeHelpers.applyRememberedFunction(
          compositeKeyHash,
          nodeComposer,
          compositeKeyHash,
          setCompositeKeyHash,
        )
      }
      // The modifier is set after the measure policy, locals and key hash, just before the
      // children are emitted.
      Updater<ComposeUiNode>(nodeComposer).set(materialize, ComposeUiNode.Companion.SetModifier)
      val columnScopeInstance: ColumnScopeInstance = ColumnScopeInstance
      // The error icon is fixed at 90 dp with no inset of its own, unlike the padded logo on the
      // empty screen.
      NrpImage(
        IconResource(R.drawable.icon_error, Color.Companion.Unspecified),
        "Error",
        Modifier.size(Dp(90f)),
        null,
        0,
        0,
        p1,
        432,
        120,
      )
      val modifier3 = Modifier.padding(top = Dp(16f))
      val stringResource = stringResource(R.string.error_teams_title, p1, 0)
      val h = TextAlign.Center
      val sP = 16.sp
      var font = FontSettings.fontStyle
      var fontFamily = FontSettings.fontFamily
      val weight = FontWeight(400)
      val colorResource = colorResource(R.color.teams_error_text, p1, 0)
      // The title uses the shared FontSettings style and family at weight 400, coloured with the
      // error text colour rather than the teams text colour.
      NrpText(
        stringResource,
        Modifier.padding(top = Dp(16f)),
        TextConfig(
          colorResource,
          sP,
          font,
          weight,
          fontFamily,
          0,
          h,
          0,
          0,
          null,
          32608,
        ),
        null,
        p1,
        TextConfig.stability shl 6 or 48 or 0,
        8,
      )
      val stringResource2 = stringResource(R.string.error_teams_description, p1, 0)
      val h2 = TextAlign.Center
      val sP2 = 16.sp
      var style: TextStyle = MaterialTheme.typography.titleMedium
      val weight2 = FontWeight(500)
      val colorResource2 = colorResource(R.color.teams_text, p1, 0)
      // The description takes the theme's titleMedium style at weight 500 in the teams text
      // colour, keeping 16 dp of top spacing.
      NrpText(
        stringResource2,
        modifier3,
        TextConfig(
          colorResource2,
          sP2,
          null,
          weight2,
          null,
          0,
          h2,
          0,
          0,
          null,
          32628,
        ),
        style,
        p1,
        TextConfig.stability shl 6 or 48 or 0,
        0,
      )
      // Closes the column opened by startReusableNode; every child above is emitted into it.
      p1.endNode()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
