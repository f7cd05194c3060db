/*
 * Builds login preferences from a context, a preference store and a Gson instance by delegating to
 * the module singleton. The result goes through a not-null check before it is returned.
 */
package com.newrelic.data.account.di;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

import android.content.Context;

import com.google.gson.Gson;

import preferences.LoginPreferences;
import preferences.PreferenceStore;

public abstract class AccountDataModule_ProvideLoginPrefsFactory implements ProviderFactory {
    public static LoginPreferences provideLoginPrefs(Context context, PreferenceStore preferenceStore, Gson gson) {
        LoginPreferences provideLoginPrefs = AccountDataModule.INSTANCE.provideLoginPrefs(context, preferenceStore, gson);
        KotlinHelpers.checkReturnNotNull(provideLoginPrefs);
        return provideLoginPrefs;
    }
}
