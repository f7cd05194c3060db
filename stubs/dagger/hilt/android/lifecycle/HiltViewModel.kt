// Stand-in for dagger.hilt.android.lifecycle.HiltViewModel (hilt-android), plus the one hook this
// stand-in adds: HiltViewModelFactoryProvider, which the app's Application (or an activity)
// implements to hand hiltViewModel() its view-model factory from the app's own object graph.
package dagger.hilt.android.lifecycle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class HiltViewModel(val assistedFactory: kotlin.reflect.KClass<*> = Any::class)

/**
 * Not a Hilt API: the stand-in's lookup. [hiltViewModelFactory] returns the factory that builds
 * @HiltViewModel classes for [owner] (a NavBackStackEntry; its SavedStateHandle comes through the
 * CreationExtras), handing any other class to [delegateFactory] (the owner's plain factory).
 */
fun interface HiltViewModelFactoryProvider {
    fun hiltViewModelFactory(owner: ViewModelStoreOwner, delegateFactory: ViewModelProvider.Factory): ViewModelProvider.Factory
}
