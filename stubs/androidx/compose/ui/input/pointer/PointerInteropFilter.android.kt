// Stand-in for androidx.compose.ui.input.pointer.pointerInteropFilter (PointerInteropFilter.android.kt,
// Android only): each pointer event of the element is handed to onTouchEvent as a MotionEvent (down,
// move, up, in the element's own coordinates); a true answer consumes the change.
@file:JvmName("PointerInteropFilter_androidKt")
package androidx.compose.ui.input.pointer

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier

@ExperimentalComposeUiApi
fun Modifier.pointerInteropFilter(
    onTouchEvent: (MotionEvent) -> Boolean,
): Modifier = pointerInput(onTouchEvent) {
    awaitPointerEventScope {
        while (true) {
            val event = awaitPointerEvent()
            val change = event.changes.firstOrNull() ?: continue
            val action = when (event.type) {
                PointerEventType.Press -> MotionEvent.ACTION_DOWN
                PointerEventType.Release -> MotionEvent.ACTION_UP
                PointerEventType.Move -> MotionEvent.ACTION_MOVE
                else -> continue
            }
            val now = SystemClock.uptimeMillis()
            val motionEvent = MotionEvent.obtain(now, now, action, change.position.x, change.position.y, 0)
            if (onTouchEvent(motionEvent)) event.changes.forEach { it.consume() }
            motionEvent.recycle()
        }
    }
}

