// Stand-in for androidx.activity.contextaware (activity, Android only): listeners told when the
// activity's Context is ready (ComponentActivity.onCreate, before super.onCreate), as Hilt's
// generated activities use it to inject.
package androidx.activity.contextaware

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

fun interface OnContextAvailableListener {
    fun onContextAvailable(context: Context)
}

interface ContextAware {
    fun peekAvailableContext(): Context?
    fun addOnContextAvailableListener(listener: OnContextAvailableListener)
    fun removeOnContextAvailableListener(listener: OnContextAvailableListener)
}

class ContextAwareHelper {
    private val listeners = CopyOnWriteArraySet<OnContextAvailableListener>()
    @Volatile private var context: Context? = null

    fun peekAvailableContext(): Context? = context

    fun addOnContextAvailableListener(listener: OnContextAvailableListener) {
        context?.let { listener.onContextAvailable(it) }
        listeners.add(listener)
    }

    fun removeOnContextAvailableListener(listener: OnContextAvailableListener) { listeners.remove(listener) }

    fun dispatchOnContextAvailable(context: Context) {
        this.context = context
        for (l in listeners) l.onContextAvailable(context)
    }

    fun clearAvailableContext() { context = null }
}
