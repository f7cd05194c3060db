/*
 * Builds account-layer objects by direct constructor calls with no caching, so each call returns a
 * new instance. provideAccountProvider takes a LoginPreferences, which provideLoginPrefs can build
 * from the same context, PreferenceStore and Gson.
 */
package com.newrelic.data.account.di

import android.content.Context
import com.google.gson.Gson
import com.newrelic.common.SecureStorage
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.data.account.persist.AccountProviderImpl
import com.newrelic.data.account.persist.LoginPreferencesImpl
import com.squareup.moshi.Moshi
import logindao.LoginDao
import preferences.LoginPreferences
import preferences.PreferenceStore

object AccountDataModule {
    fun provideAccountProvider(
        loginPrefs: LoginPreferences,
        secureStorage: SecureStorage,
        moshi: Moshi,
        favoritesManager: FavoritesManager,
        loginDAO: LoginDao,
        context: Context,
        rawPreferenceAccessor: PreferenceStore,
        gson: Gson
    ): AccountProvider {
        // Arguments go in constructor order, not parameter order: context moves to third and moshi
        // to sixth. Any signature change must keep both lists matched by type.
        return AccountProviderImpl(
            loginPrefs,
            secureStorage,
            context,
            favoritesManager,
            loginDAO,
            moshi,
            rawPreferenceAccessor,
            gson
        )
    }

    fun provideLoginPrefs(
        context: Context,
        rawPreferenceAccessor: PreferenceStore,
        gson: Gson
    ): LoginPreferences {
        return LoginPreferencesImpl(context, rawPreferenceAccessor, gson)
    }
}
