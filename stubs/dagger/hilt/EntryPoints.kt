// Stand-in for dagger.hilt.EntryPoints (hilt-core): an entry point looked up on a component or on
// what holds one (GeneratedComponentManager: the app's Application, activities, fragments).
package dagger.hilt

import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

object EntryPoints {
    @JvmStatic
    fun <T> get(component: Any, entryPoint: Class<T>): T {
        if (component is GeneratedComponent || entryPoint.isInstance(component)) return entryPoint.cast(component)
        if (component is GeneratedComponentManager<*>) return get(component.generatedComponent()!!, entryPoint)
        throw IllegalStateException(
            "Given component holder ${component.javaClass} does not implement ${GeneratedComponent::class.java} or ${GeneratedComponentManager::class.java}"
        )
    }
}
