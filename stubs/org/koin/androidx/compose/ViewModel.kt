// Stand-in for org.koin.androidx.compose.koinViewModel (Koin's Android compose helper), on the served
// koin-core: the ViewModel is kept in the owner's ViewModelStore and, when first needed, resolved from
// the started Koin graph with the owner's SavedStateHandle passed as an injected parameter.
package org.koin.androidx.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

@Composable
inline fun <reified T : ViewModel> koinViewModel(
    qualifier: Qualifier? = null,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner" },
    key: String? = null,
    extras: CreationExtras = defaultExtras(viewModelStoreOwner),
    noinline parameters: ParametersDefinition? = null,
): T = resolveViewModel(T::class, viewModelStoreOwner, key, extras, qualifier, parameters)

fun defaultExtras(owner: ViewModelStoreOwner): CreationExtras =
    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty

fun <T : ViewModel> resolveViewModel(
    vmClass: KClass<T>,
    owner: ViewModelStoreOwner,
    key: String?,
    extras: CreationExtras,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
): T {
    val factory = object : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: KClass<VM>, extras: CreationExtras): VM {
            val handle = try { extras.createSavedStateHandle() } catch (e: IllegalArgumentException) { null }
            val given = parameters?.invoke()?.values ?: emptyList()
            // When the extras can build a SavedStateHandle, it is put first among the parameters,
            // ahead of the given ones, so each given value sits one position later than the caller
            // passed it. Koin's own factory keeps the given positions and supplies the handle only
            // when it is asked for by type.
            val params = parametersOf(*((if (handle != null) listOf<Any?>(handle) else emptyList()) + given).toTypedArray())
            return GlobalContext.get().get(modelClass, qualifier) { params }
        }
    }
    val provider = ViewModelProvider.create(owner.viewModelStore, factory, extras)
    val vmKey = key ?: (qualifier?.value?.let { "$it:" } ?: "") + (vmClass.qualifiedName ?: vmClass.toString())
    return provider[vmKey, vmClass]
}
