// Stand-in for androidx.hilt.navigation.HiltViewModelFactory (hilt-navigation, an AAR): the
// view-model factory for a NavBackStackEntry. The lookup only: the factory comes from the
// HiltViewModelFactoryProvider that the activity or the Application implements; without one the
// entry's plain factory (constructors taking SavedStateHandle / Application / nothing) is used.
@file:JvmName("HiltViewModelFactory")
package androidx.hilt.navigation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.AndroidDefaultViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import dagger.hilt.android.lifecycle.HiltViewModelFactoryProvider

fun HiltViewModelFactory(context: Context, navBackStackEntry: NavBackStackEntry): ViewModelProvider.Factory {
    val application = context.applicationContext as? Application
    val delegate = AndroidDefaultViewModelFactory(application, navBackStackEntry, null)
    val provider = providerOf(context) ?: return delegate
    return provider.hiltViewModelFactory(navBackStackEntry, delegate)
}

private fun providerOf(context: Context): HiltViewModelFactoryProvider? {
    var c: Context? = context
    while (c is ContextWrapper) {
        if (c is HiltViewModelFactoryProvider) return c
        if (c is Activity) break
        c = c.baseContext
    }
    if (c is HiltViewModelFactoryProvider) return c
    return context.applicationContext as? HiltViewModelFactoryProvider
}
