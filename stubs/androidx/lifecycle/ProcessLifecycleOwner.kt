// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process, Android only): one
// lifecycle for the whole app, moved by the activities' start/stop counts.
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ProcessLifecycleOwner private constructor() : LifecycleOwner {
    private val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.CREATED }
    override val lifecycle: Lifecycle get() = registry
    private var started = 0
    private var resumed = 0
    private var attached = false

    /** Starts following [app]'s activities (the real one does this from its own content provider). */
    fun attach(app: Application) {
        if (attached) return
        attached = true
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityStarted(a: Activity) { if (started++ == 0) registry.currentState = Lifecycle.State.STARTED }
            override fun onActivityResumed(a: Activity) { if (resumed++ == 0) registry.currentState = Lifecycle.State.RESUMED }
            override fun onActivityPaused(a: Activity) { if (--resumed == 0 && started > 0) registry.currentState = Lifecycle.State.STARTED }
            override fun onActivityStopped(a: Activity) { if (--started == 0) registry.currentState = Lifecycle.State.CREATED }
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
    }

    companion object {
        private val instance by lazy { ProcessLifecycleOwner() }
        @JvmStatic fun get(): LifecycleOwner = instance
        /** Called by the stand-in ComponentActivity so the process lifecycle follows the app's activities. */
        @JvmStatic fun init(app: Application) = instance.attach(app)
    }
}
