/*
 * Builds QueryResultDetailViewModel instances from six providers. create wraps them in a new
 * factory. Each get call takes one value from every provider, casts it to its constructor type and
 * passes all six to newInstance. Nothing is cached here, so every get yields a new view model.
 */
package com.newrelic.feature.results.detail;

import inject.ProviderFactory;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.newrelic.core.account.provider.AccountProvider;
import com.newrelic.core.link.ShareLinkProvider;
import com.squareup.moshi.Moshi;
import widget.WidgetPinContract;

public final class QueryResultDetailViewModel_Factory implements ProviderFactory {
    private final ProviderFactory accountProvider;
    private final ProviderFactory applicationProvider;
    private final ProviderFactory moshiProvider;
    private final ProviderFactory savedStateHandleProvider;
    private final ProviderFactory shareProvider;
    private final ProviderFactory widgetCreatorProvider;

    /**
     * The parameter order, not the field order, is what callers must follow: application,
     * savedStateHandle, accountProvider, widgetCreator, shareProvider, moshi. It matches
     * newInstance and the view model constructor.
     */
    public QueryResultDetailViewModel_Factory(ProviderFactory application, ProviderFactory savedStateHandle, ProviderFactory accountProvider, ProviderFactory widgetCreator, ProviderFactory shareProvider, ProviderFactory moshi) {
        this.applicationProvider = application;
        this.savedStateHandleProvider = savedStateHandle;
        this.accountProvider = accountProvider;
        this.widgetCreatorProvider = widgetCreator;
        this.shareProvider = shareProvider;
        this.moshiProvider = moshi;
    }

    @Override // inject.ProviderFactory
    public QueryResultDetailViewModel get() {
        // All the providers share the ProviderFactory type, so a mix-up at creation still
        // compiles. For example, swapping widgetCreator and shareProvider only surfaces here, as a
        // ClassCastException on the WidgetPinContract cast.
        return newInstance((Application) this.applicationProvider.get(), (SavedStateHandle) this.savedStateHandleProvider.get(), (AccountProvider) this.accountProvider.get(), (WidgetPinContract) this.widgetCreatorProvider.get(), (ShareLinkProvider) this.shareProvider.get(), (Moshi) this.moshiProvider.get());
    }

    public static QueryResultDetailViewModel_Factory create(ProviderFactory application, ProviderFactory savedStateHandle, ProviderFactory accountProvider, ProviderFactory widgetCreator, ProviderFactory shareProvider, ProviderFactory moshi) {
        return new QueryResultDetailViewModel_Factory(application, savedStateHandle, accountProvider, widgetCreator, shareProvider, moshi);
    }

    public static QueryResultDetailViewModel newInstance(Application application, SavedStateHandle savedStateHandle, AccountProvider accountProvider, WidgetPinContract widgetCreator, ShareLinkProvider shareProvider, Moshi moshi) {
        return new QueryResultDetailViewModel(application, savedStateHandle, accountProvider, widgetCreator, shareProvider, moshi);
    }
}
