// Stand-in for androidx.compose.ui.viewinterop.AndroidView (AndroidView.android.kt, Android only):
// the View is made by factory (with LocalContext), update runs on every recomposition, onReset /
// onRelease as the real ones; the View becomes a child of the hosting ComposeView, measured within
// the composable's constraints and laid out where the composable is, but is not drawn into the
// Compose frame (no renderer is rebuilt here).
@file:JvmName("AndroidView_androidKt")
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import kotlin.math.roundToInt

val NoOpUpdate: View.() -> Unit = {}

@Composable
fun <T : View> AndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    update: (T) -> Unit = NoOpUpdate,
) = AndroidView(factory, modifier, onReset = null, onRelease = NoOpUpdate, update = update)

@Composable
fun <T : View> AndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    onReset: ((T) -> Unit)? = null,
    onRelease: (T) -> Unit = NoOpUpdate,
    update: (T) -> Unit = NoOpUpdate,
) {
    val context = LocalContext.current
    val hostView = LocalView.current as? AbstractComposeView
    val view = remember { factory(context) }
    DisposableEffect(view) {
        if (hostView != null && view.parent == null) hostView.addView(view)
        onDispose {
            (view.parent as? ViewGroup)?.removeView(view)
            hostView?.interopBounds?.remove(view)
            onRelease(view)
        }
    }
    SideEffect { update(view) }
    Layout({}, modifier.onGloballyPositioned { coords ->
        val b = coords.boundsInRoot()
        val bounds = intArrayOf(b.left.roundToInt(), b.top.roundToInt(), b.right.roundToInt(), b.bottom.roundToInt())
        val host = hostView ?: return@onGloballyPositioned
        if (host.interopBounds[view]?.contentEquals(bounds) != true) {
            host.interopBounds[view] = bounds
            view.measure(
                View.MeasureSpec.makeMeasureSpec(bounds[2] - bounds[0], View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bounds[3] - bounds[1], View.MeasureSpec.EXACTLY),
            )
            view.layout(bounds[0], bounds[1], bounds[2], bounds[3])
        }
    }) { _, constraints ->
        // as the real one: the View is measured within the constraints, and the composable takes its size
        fun spec(min: Int, max: Int) = when {
            min == max -> View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY)
            max != Constraints.Infinity -> View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST)
            else -> View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        view.measure(spec(constraints.minWidth, constraints.maxWidth), spec(constraints.minHeight, constraints.maxHeight))
        layout(constraints.constrainWidth(view.measuredWidth), constraints.constrainHeight(view.measuredHeight)) {}
    }
}
