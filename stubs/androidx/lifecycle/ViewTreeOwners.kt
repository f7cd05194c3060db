// Stand-in for androidx.lifecycle.ViewTreeLifecycleOwner / ViewTreeViewModelStoreOwner and
// androidx.savedstate's ViewTreeSavedStateRegistryOwner (Android only): the owners a View tree
// carries, set by activities and fragments and looked up by ComposeView. Kept in weak maps
// instead of View tags.
@file:JvmName("ViewTreeLifecycleOwner")
package androidx.lifecycle

import android.view.View
import java.util.WeakHashMap

internal object ViewTreeOwnerMaps {
    val lifecycle = WeakHashMap<View, LifecycleOwner>()
    val viewModelStore = WeakHashMap<View, ViewModelStoreOwner>()
    val savedState = WeakHashMap<View, androidx.savedstate.SavedStateRegistryOwner>()
    val other = WeakHashMap<View, MutableMap<Class<*>, Any>>()

    fun <T> find(view: View, map: WeakHashMap<View, T>): T? {
        var v: View? = view
        while (v != null) {
            map[v]?.let { return it }
            v = v.parent as? View
        }
        return null
    }
}

@JvmName("set")
fun View.setViewTreeLifecycleOwner(owner: LifecycleOwner?) {
    if (owner == null) ViewTreeOwnerMaps.lifecycle.remove(this) else ViewTreeOwnerMaps.lifecycle[this] = owner
}

@JvmName("get")
fun View.findViewTreeLifecycleOwner(): LifecycleOwner? = ViewTreeOwnerMaps.find(this, ViewTreeOwnerMaps.lifecycle)

/**
 * The library puts these in ViewTreeViewModelStoreOwner and ViewTreeSavedStateRegistryOwner, with
 * the Java names set and get. Here Java reaches them through ViewTreeLifecycleOwner under their
 * Kotlin names.
 */
fun View.setViewTreeViewModelStoreOwner(owner: ViewModelStoreOwner?) {
    if (owner == null) ViewTreeOwnerMaps.viewModelStore.remove(this) else ViewTreeOwnerMaps.viewModelStore[this] = owner
}

fun View.findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? = ViewTreeOwnerMaps.find(this, ViewTreeOwnerMaps.viewModelStore)

fun View.setViewTreeSavedStateRegistryOwner(owner: androidx.savedstate.SavedStateRegistryOwner?) {
    if (owner == null) ViewTreeOwnerMaps.savedState.remove(this) else ViewTreeOwnerMaps.savedState[this] = owner
}

fun View.findViewTreeSavedStateRegistryOwner(): androidx.savedstate.SavedStateRegistryOwner? =
    ViewTreeOwnerMaps.find(this, ViewTreeOwnerMaps.savedState)

/** Any other owner kind (OnBackPressedDispatcherOwner, ActivityResultRegistryOwner …), by type. */
fun <T : Any> View.setViewTreeOwner(type: Class<T>, owner: T?) {
    val m = ViewTreeOwnerMaps.other.getOrPut(this) { HashMap() }
    if (owner == null) m.remove(type) else m[type] = owner
}

fun <T : Any> View.findViewTreeOwner(type: Class<T>): T? {
    var v: View? = this
    while (v != null) {
        ViewTreeOwnerMaps.other[v]?.get(type)?.let { return type.cast(it) }
        v = v.parent as? View
    }
    return null
}
