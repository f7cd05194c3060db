/*
 * Builds QueryResultsViewModel instances from six providers. create stores the providers in a new
 * factory. Every get call draws one value from each provider, casts it to the constructor's
 * parameter type and hands all six to newInstance. The providers are asked again on each get, so
 * whether dependencies are shared is decided by those providers, not by this class.
 */
package com.newrelic.feature.results;

import inject.ProviderFactory;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.newrelic.core.account.provider.AccountProvider;
import com.squareup.moshi.Moshi;
import dao.NrqlDao;
import widget.WidgetPinContract;

public final class QueryResultsViewModel_Factory implements ProviderFactory {
    private final ProviderFactory accountProvider;
    private final ProviderFactory applicationProvider;
    private final ProviderFactory moshiProvider;
    private final ProviderFactory nrqlDAOProvider;
    private final ProviderFactory savedStateProvider;
    private final ProviderFactory widgetCreatorProvider;

    /**
     * Fields are listed alphabetically, but the parameters follow the view model constructor's
     * order. create, this constructor and newInstance must all keep that same order.
     */
    public QueryResultsViewModel_Factory(ProviderFactory application, ProviderFactory savedState, ProviderFactory accountProvider, ProviderFactory nrqlDAO, ProviderFactory widgetCreator, ProviderFactory moshi) {
        this.applicationProvider = application;
        this.savedStateProvider = savedState;
        this.accountProvider = accountProvider;
        this.nrqlDAOProvider = nrqlDAO;
        this.widgetCreatorProvider = widgetCreator;
        this.moshiProvider = moshi;
    }

    @Override // inject.ProviderFactory
    public QueryResultsViewModel get() {
        // Every argument is typed ProviderFactory, so swapping two of them at creation still
        // compiles. For example, passing moshi in the nrqlDAO position only fails here, with a
        // ClassCastException on the NrqlDao cast.
        return newInstance((Application) this.applicationProvider.get(), (SavedStateHandle) this.savedStateProvider.get(), (AccountProvider) this.accountProvider.get(), (NrqlDao) this.nrqlDAOProvider.get(), (WidgetPinContract) this.widgetCreatorProvider.get(), (Moshi) this.moshiProvider.get());
    }

    public static QueryResultsViewModel_Factory create(ProviderFactory application, ProviderFactory savedState, ProviderFactory accountProvider, ProviderFactory nrqlDAO, ProviderFactory widgetCreator, ProviderFactory moshi) {
        return new QueryResultsViewModel_Factory(application, savedState, accountProvider, nrqlDAO, widgetCreator, moshi);
    }

    public static QueryResultsViewModel newInstance(Application application, SavedStateHandle savedState, AccountProvider accountProvider, NrqlDao nrqlDAO, WidgetPinContract widgetCreator, Moshi moshi) {
        return new QueryResultsViewModel(application, savedState, accountProvider, nrqlDAO, widgetCreator, moshi);
    }
}
