/*
 * Reads the current account and user through ProviderHelper using the injected ContentResolver.
 * The user lookup takes the account found by its own getCurrentAccount call, not a separately
 * injected NRAccount.
 */
package com.newrelic.rpm.module;

import android.content.ContentResolver;

import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.login.NRUser;
import com.newrelic.rpm.provider.ProviderHelper;

/**
 * Module responsible for providing the current NewRelic account and user.
 */
public class AccountModule {

    public NRAccount provideCurrentAccount (ContentResolver resolver) {
        return ProviderHelper.getCurrentAccount(resolver);
    }

    public NRUser provideCurrentUser (ContentResolver resolver) {
        return ProviderHelper.getCurrentUser(resolver, ProviderHelper.getCurrentAccount(resolver));
    }
}
