/*
 * Builds a step that animates the Animatable toward the state's current value and then increments
 * the shared counter, and passes that step to the function held in inf.
 */
package com.newrelic.feature.settings.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

suspend fun runAnimationBlock(
    inf: Ref.ObjectRef<suspend (suspend () -> Unit) -> Unit>,
    it: Pair<Animatable<Float, AnimationVector1D>, MutableState<Float>>,
    fillAnimationSpec: TweenSpec<Float>,
    counter: Ref.IntRef
) {
    // The counter increments only after animateTo returns.
    val x: suspend () -> Unit = {
        it.first.animateTo(it.second.value, fillAnimationSpec)
        counter.element++
    }
    inf.element(x)
}
