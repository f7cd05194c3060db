// Stand-in for dagger.hilt.internal.GeneratedComponent / GeneratedComponentManager (hilt-core):
// what a component and a component holder are, for EntryPoints.
package dagger.hilt.internal

interface GeneratedComponent

interface GeneratedComponentManager<T> {
    fun generatedComponent(): T
}

interface GeneratedComponentManagerHolder : GeneratedComponentManager<Any?> {
    fun componentManager(): GeneratedComponentManager<*>
}
