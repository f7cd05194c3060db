package com.newrelic.feature.settings.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import java.util.Random
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun sizzleAnimation(
    callRef: Ref.IntRef,
    randomState: MutableState<Float>,
    rotateAnglePrevState: MutableState<Float>,
    animationState: Animatable<Float, AnimationVector1D>,
    rotationAnimationState: Animatable<Float, AnimationVector1D>,
    totalAnimationCount: Int,
    inf: Ref.ObjectRef<suspend (suspend () -> Unit) -> Unit>,
    sizzleAnimation: suspend () -> Unit
) {
    // coroutineScope returns only after the launched sizzleAnimation finishes, so the next step
    // below starts only after it.
    coroutineScope {
        // A new random value and rotation target are picked only at the start of a cycle, while
        // the counter is 0.
        if (callRef.element == 0) {
            //Pick a new random value for this cycle
            val random = Random().nextFloat()
            randomState.value = random

            //Set animation value for next rotation angle.  Animation will start on next inf function call
            rotateAnglePrevState.value = when (animationState.value) {
                // Exact float match: any value other than 0.8 maps to 0.8, so the target
                // alternates between 0 and 0.8.
                0.8f -> 0f
                else -> 0.8f
            }

            //Reset to center once the rotation has reached 0.7
            randomState.value = when {
                rotationAnimationState.value >= 0.7f -> 0f
                else -> randomState.value
            }
        }

        //Start animation
        launch {
            sizzleAnimation()
        }

        //The last animation of the cycle was reached, reset the counter back to 0
        if (callRef.element == totalAnimationCount) {
            callRef.element = 0
        }
    }

    //Run the next animation step once the current one has finished
    coroutineScope {
        inf.element(sizzleAnimation)
    }
}
