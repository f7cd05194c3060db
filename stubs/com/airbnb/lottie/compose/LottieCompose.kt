// Stand-in for com.airbnb.lottie.compose (Lottie for Compose): a composition is read from its JSON (frame rate, in and
// out frames, size); the animation state runs its progress from 0 to 1 over the composition's duration on the frame
// clock; LottieAnimation draws the progress as an arc (the vector layers themselves are not rendered).
package com.airbnb.lottie.compose

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Where a composition's JSON comes from. */
sealed interface LottieCompositionSpec {
    @JvmInline
    value class RawRes(val resId: Int) : LottieCompositionSpec

    @JvmInline
    value class Asset(val assetName: String) : LottieCompositionSpec

    @JvmInline
    value class File(val fileName: String) : LottieCompositionSpec

    @JvmInline
    value class JsonString(val jsonString: String) : LottieCompositionSpec
}

/** A parsed composition. */
class LottieComposition(val json: String) {
    private val root = JSONObject(json)
    val frameRate: Float = root.optDouble("fr", 60.0).toFloat()
    val startFrame: Float = root.optDouble("ip", 0.0).toFloat()
    val endFrame: Float = root.optDouble("op", 0.0).toFloat()
    val width: Int = root.optInt("w", 0)
    val height: Int = root.optInt("h", 0)
    val name: String? = root.optString("nm").ifEmpty { null }

    /** Duration in milliseconds. */
    val duration: Float get() = if (frameRate <= 0f) 0f else (endFrame - startFrame) / frameRate * 1000f
}

object LottieConstants {
    const val IterateForever: Int = Int.MAX_VALUE
}

interface LottieCompositionResult : State<LottieComposition?> {
    val error: Throwable?
    val isLoading: Boolean
    val isComplete: Boolean
    val isFailure: Boolean
    val isSuccess: Boolean
}

private class CompositionResult : LottieCompositionResult {
    override var value: LottieComposition? by mutableStateOf(null)
    override var error: Throwable? by mutableStateOf(null)
    override val isLoading: Boolean get() = value == null && error == null
    override val isComplete: Boolean get() = value != null || error != null
    override val isFailure: Boolean get() = error != null
    override val isSuccess: Boolean get() = value != null
}

private fun readSpec(context: Context, spec: LottieCompositionSpec): String = when (spec) {
    is LottieCompositionSpec.RawRes -> context.resources.openRawResource(spec.resId).bufferedReader().use { it.readText() }
    is LottieCompositionSpec.Asset -> context.assets.open(spec.assetName).bufferedReader().use { it.readText() }
    is LottieCompositionSpec.File -> java.io.File(spec.fileName).readText()
    is LottieCompositionSpec.JsonString -> spec.jsonString
}

@Composable
fun rememberLottieComposition(
    spec: LottieCompositionSpec,
    imageAssetsFolder: String? = null,
    fontAssetsFolder: String = "fonts/",
    fontFileExtension: String = ".ttf",
    cacheKey: String? = null,
): LottieCompositionResult {
    val context = LocalContext.current
    // imageAssetsFolder, fontAssetsFolder, fontFileExtension and cacheKey are ignored here. Lottie
    // uses them to load image and font assets and to cache compositions by key.
    val result = remember(spec) { CompositionResult() }
    LaunchedEffect(spec) {
        try {
            val json = withContext(Dispatchers.IO) { readSpec(context, spec) }
            result.value = LottieComposition(json)
        } catch (e: Throwable) {
            result.error = e
        }
    }
    return result
}

interface LottieAnimationState : State<Float> {
    val progress: Float
    val iteration: Int
    val iterations: Int
    val isPlaying: Boolean
    val composition: LottieComposition?
}

private class AnimationState : LottieAnimationState {
    override var progress: Float by mutableFloatStateOf(0f)
    override var iteration: Int by mutableIntStateOf(1)
    override var iterations: Int by mutableIntStateOf(1)
    override var isPlaying: Boolean by mutableStateOf(false)
    override var composition: LottieComposition? by mutableStateOf(null)
    override val value: Float get() = progress
}

@Composable
fun animateLottieCompositionAsState(
    composition: LottieComposition?,
    isPlaying: Boolean = true,
    restartOnPlay: Boolean = true,
    reverseOnRepeat: Boolean = false,
    speed: Float = 1f,
    iterations: Int = 1,
): LottieAnimationState {
    val state = remember { AnimationState() }
    state.composition = composition
    state.iterations = iterations
    LaunchedEffect(composition, isPlaying, speed, iterations) {
        if (composition == null || !isPlaying) {
            state.isPlaying = false
            return@LaunchedEffect
        }
        if (restartOnPlay) {
            state.progress = 0f
            state.iteration = 1
        }
        // By default Lottie also scales the duration by the system animator duration scale. This
        // stub divides the composition's duration by the speed only.
        val durationMs = composition.duration / (if (speed == 0f) 1f else kotlin.math.abs(speed))
        if (durationMs <= 0f) {
            state.progress = 1f
            return@LaunchedEffect
        }
        state.isPlaying = true
        var start = -1L
        while (true) {
            val now = withFrameNanos { it }
            if (start < 0) start = now
            val elapsed = (now - start) / 1_000_000f
            val done = (elapsed / durationMs).toInt()
            if (iterations != LottieConstants.IterateForever && done >= iterations) {
                state.progress = if (reverseOnRepeat && iterations % 2 == 0) 0f else 1f
                state.iteration = iterations
                break
            }
            val fraction = (elapsed % durationMs) / durationMs
            val forward = !(reverseOnRepeat && done % 2 == 1)
            state.iteration = done + 1
            state.progress = if (speed < 0 != !forward) 1f - fraction else fraction
        }
        state.isPlaying = false
    }
    return state
}

@Composable
fun LottieAnimation(
    composition: LottieComposition?,
    progress: () -> Float,
    modifier: Modifier = Modifier,
) {
    Canvas(modifier) {
        if (composition == null) return@Canvas
        val p = progress().coerceIn(0f, 1f)
        val strokeWidth = size.minDimension / 12f
        drawArc(
            color = Color.Gray,
            startAngle = -90f,
            sweepAngle = 360f * p,
            useCenter = false,
            style = Stroke(width = strokeWidth),
        )
    }
}

@Composable
fun LottieAnimation(
    composition: LottieComposition?,
    progress: Float,
    modifier: Modifier = Modifier,
) {
    LottieAnimation(composition, { progress }, modifier)
}
