// Stand-in for androidx.activity.OnBackPressedDispatcher / OnBackPressedCallback /
// OnBackPressedDispatcherOwner (activity, Android only): back callbacks, the last added enabled
// one handling a back press; without one the fallback runs (the activity's own back handling).
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

abstract class OnBackPressedCallback(enabled: Boolean) {
    private val cancellables = CopyOnWriteArrayList<Cancellable>()
    internal var enabledChangedCallback: (() -> Unit)? = null

    @get:JvmName("isEnabled")
    var isEnabled: Boolean = enabled
        set(value) { field = value; enabledChangedCallback?.invoke() }

    fun remove() { for (c in cancellables) c.cancel() }

    /**
     * This stub's dispatcher has no dispatchOnBackStarted, dispatchOnBackProgressed or
     * dispatchOnBackCancelled, so these three hooks are never called here. The library calls them
     * during a predictive back gesture and calls handleOnBackPressed only when the gesture
     * completes.
     */
    open fun handleOnBackStarted(backEvent: BackEventCompat) {}
    open fun handleOnBackProgressed(backEvent: BackEventCompat) {}
    abstract fun handleOnBackPressed()
    open fun handleOnBackCancelled() {}

    internal fun addCancellable(c: Cancellable) { cancellables.add(c) }
    internal fun removeCancellable(c: Cancellable) { cancellables.remove(c) }
}

/** Stand-in for androidx.activity.BackEventCompat. */
class BackEventCompat(val touchX: Float, val touchY: Float, val progress: Float, val swipeEdge: Int) {
    companion object { const val EDGE_LEFT = 0; const val EDGE_RIGHT = 1 }
}

fun interface Cancellable { fun cancel() }

interface OnBackPressedDispatcherOwner : LifecycleOwner {
    val onBackPressedDispatcher: OnBackPressedDispatcher
}

class OnBackPressedDispatcher @JvmOverloads constructor(
    private val fallbackOnBackPressed: Runnable? = null,
) {
    private val callbacks = ArrayDeque<OnBackPressedCallback>()

    @androidx.annotation.MainThread
    fun addCallback(onBackPressedCallback: OnBackPressedCallback) {
        addCancellableCallback(onBackPressedCallback)
    }

    internal fun addCancellableCallback(callback: OnBackPressedCallback): Cancellable {
        callbacks.add(callback)
        val c = object : Cancellable {
            override fun cancel() {
                callbacks.remove(callback)
                callback.removeCancellable(this)
            }
        }
        callback.addCancellable(c)
        return c
    }

    @androidx.annotation.MainThread
    fun addCallback(owner: LifecycleOwner, onBackPressedCallback: OnBackPressedCallback) {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        onBackPressedCallback.addCancellable(LifecycleOnBackPressedCancellable(lifecycle, onBackPressedCallback))
    }

    private inner class LifecycleOnBackPressedCancellable(
        private val lifecycle: Lifecycle,
        private val callback: OnBackPressedCallback,
    ) : LifecycleEventObserver, Cancellable {
        private var current: Cancellable? = null
        init { lifecycle.addObserver(this) }
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> current = addCancellableCallback(callback)
                Lifecycle.Event.ON_STOP -> current?.cancel()
                Lifecycle.Event.ON_DESTROY -> cancel()
                else -> {}
            }
        }
        override fun cancel() {
            lifecycle.removeObserver(this)
            callback.removeCancellable(this)
            current?.cancel()
            current = null
        }
    }

    fun hasEnabledCallbacks(): Boolean = callbacks.any { it.isEnabled }

    @androidx.annotation.MainThread
    fun onBackPressed() {
        val callback = callbacks.lastOrNull { it.isEnabled }
        if (callback != null) { callback.handleOnBackPressed(); return }
        fallbackOnBackPressed?.run()
    }
}

fun OnBackPressedDispatcher.addCallback(
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    onBackPressed: OnBackPressedCallback.() -> Unit,
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() { onBackPressed() }
    }
    if (owner != null) addCallback(owner, callback) else addCallback(callback)
    return callback
}
