package com.newrelic.widget.ui.compose.status

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

// Short fade when the tooltip appears, longer fade when it hides
internal val TooltipContentAlphaSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = {
    if (false isTransitioningTo true) tween(durationMillis = 64) else tween(durationMillis = 240)
}
