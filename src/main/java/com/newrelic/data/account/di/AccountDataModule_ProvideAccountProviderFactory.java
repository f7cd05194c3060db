/*
 * Exposes a static factory that builds the account provider by passing eight dependencies, in the
 * order the module method takes them, to the module singleton. The result goes through a not-null
 * check before it is handed back, so a null from the module is flagged at this point.
 */
package com.newrelic.data.account.di;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

import android.content.Context;

import com.google.gson.Gson;
import com.newrelic.common.SecureStorage;
import com.newrelic.core.account.provider.AccountProvider;
import com.newrelic.core.favorites.FavoritesManager;
import com.squareup.moshi.Moshi;

import logindao.LoginDao;
import preferences.LoginPreferences;
import preferences.PreferenceStore;

public abstract class AccountDataModule_ProvideAccountProviderFactory implements ProviderFactory {
    public static AccountProvider provideAccountProvider(LoginPreferences loginPrefs, SecureStorage secureStorage, Moshi moshi, FavoritesManager manager, LoginDao loginDao, Context context, PreferenceStore dao, Gson gson) {
        AccountProvider provideAccountProvider = AccountDataModule.INSTANCE.provideAccountProvider(loginPrefs, secureStorage, moshi, manager, loginDao, context, dao, gson);
        KotlinHelpers.checkReturnNotNull(provideAccountProvider);
        return provideAccountProvider;
    }
}
