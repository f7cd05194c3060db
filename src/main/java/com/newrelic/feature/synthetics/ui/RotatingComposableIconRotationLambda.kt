package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Graphics layer block of [RotatingComposableIcon].
 * Applies the current value of [rotationState] as the z rotation.
 */
class RotatingComposableIconRotationLambda(val rotationState: State<Float>) : Function1<GraphicsLayerScope, Unit> {

  override fun invoke(scope: GraphicsLayerScope) {
    // The state is read inside the layer block, so each new angle is applied when the layer
    // updates, without a recomposition.
    scope.rotationZ = rotationState.value
  }
}
