// Part of the androidx.lifecycle stand-ins: what Android's SavedStateViewModelFactory does for
// ComponentActivity, Fragment and NavBackStackEntry (the desktop jars' default factory can't build
// a class): builds a ViewModel through its (Application, SavedStateHandle), (Application),
// (SavedStateHandle) or () constructor. Not an Android API itself.
package androidx.lifecycle

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.SavedState
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.savedState
import kotlin.reflect.KClass

class AndroidDefaultViewModelFactory(
    private val application: Application?,
    private val owner: SavedStateRegistryOwner?,
    private val defaultArgs: Bundle?,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        create(modelClass.java, extras)

    fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val app = extras[APPLICATION_KEY] ?: application
        val ctors = modelClass.constructors
        fun handle(): SavedStateHandle =
            if (extras[SAVED_STATE_REGISTRY_OWNER_KEY] != null && extras[VIEW_MODEL_STORE_OWNER_KEY] != null) {
                extras.createSavedStateHandle()
            } else {
                SavedStateHandle(toMap(defaultArgs))
            }
        val args: Array<Any?>? = run {
            // This takes the (Application, SavedStateHandle) and (Application) constructors for
            // any ViewModel class, while SavedStateViewModelFactory and AndroidViewModelFactory
            // use them only for AndroidViewModel subclasses.
            for (c in ctors.sortedByDescending { it.parameterCount }) {
                val p = c.parameterTypes
                when {
                    p.size == 2 && Application::class.java.isAssignableFrom(p[0]) && p[1] == SavedStateHandle::class.java && app != null ->
                        return@run arrayOf(app, handle())
                    p.size == 1 && p[0] == SavedStateHandle::class.java -> return@run arrayOf(handle())
                    p.size == 1 && Application::class.java.isAssignableFrom(p[0]) && app != null -> return@run arrayOf(app)
                    p.isEmpty() -> return@run emptyArray()
                }
            }
            null
        }
        requireNotNull(args) { "Cannot create an instance of $modelClass: no (Application, SavedStateHandle), (Application), (SavedStateHandle) or () constructor" }
        val ctor = ctors.first { it.parameterCount == args.size && (args.isEmpty() || it.parameterTypes[args.size - 1].isInstance(args.last())) }
        ctor.isAccessible = true
        return modelClass.cast(ctor.newInstance(*args))
    }

    companion object {
        /** Stand-in for ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY. */
        @JvmField val APPLICATION_KEY: CreationExtras.Key<Application> = object : CreationExtras.Key<Application> {}

        /** The CreationExtras an Android owner gives: application, owners and default arguments. */
        @JvmStatic fun extrasFor(
            application: Application?,
            savedStateOwner: SavedStateRegistryOwner,
            viewModelStoreOwner: ViewModelStoreOwner,
            defaultArgs: Bundle?,
        ): CreationExtras = MutableCreationExtras().apply {
            if (application != null) set(APPLICATION_KEY, application)
            set(SAVED_STATE_REGISTRY_OWNER_KEY, savedStateOwner)
            set(VIEW_MODEL_STORE_OWNER_KEY, viewModelStoreOwner)
            if (defaultArgs != null) set(DEFAULT_ARGS_KEY, bundleToSavedState(defaultArgs))
        }

        @Suppress("DEPRECATION")
        private fun toMap(b: Bundle?): Map<String, Any?> = b?.keySet()?.associateWith { b.get(it) } ?: emptyMap()

        /** A Bundle's entries as the desktop jars' SavedState. */
        @JvmStatic fun bundleToSavedState(b: Bundle): SavedState = savedState(toMap(b))
    }
}
