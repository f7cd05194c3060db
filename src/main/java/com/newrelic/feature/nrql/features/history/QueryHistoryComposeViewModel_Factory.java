/*
 * Supplies QueryHistoryComposeViewModel instances from two providers. create wraps the providers
 * in a factory, and each get call pulls an AccountProvider and a QueryFetcherDAO from them and
 * passes both to newInstance, which calls the constructor.
 */
package com.newrelic.feature.nrql.features.history;

import inject.ProviderFactory;

import com.newrelic.core.account.provider.AccountProvider;
import com.newrelic.domain.nrql.api.QueryFetcherDAO;

public final class QueryHistoryComposeViewModel_Factory implements ProviderFactory {
    private final ProviderFactory accountProvider;
    private final ProviderFactory nrqlDAOProvider;

    /**
     * The providers are stored as given, and nothing is fetched from them until get runs.
     */
    public QueryHistoryComposeViewModel_Factory(ProviderFactory accountProvider, ProviderFactory nrqlDAOProvider) {
        this.accountProvider = accountProvider;
        this.nrqlDAOProvider = nrqlDAOProvider;
    }

    @Override // inject.ProviderFactory
    public QueryHistoryComposeViewModel get() {
        // A provider that yields any other type makes these casts throw ClassCastException.
        return newInstance((AccountProvider) this.accountProvider.get(), (QueryFetcherDAO) this.nrqlDAOProvider.get());
    }

    public static QueryHistoryComposeViewModel_Factory create(ProviderFactory accountProvider, ProviderFactory nrqlDAOProvider) {
        return new QueryHistoryComposeViewModel_Factory(accountProvider, nrqlDAOProvider);
    }

    public static QueryHistoryComposeViewModel newInstance(AccountProvider accountProvider, QueryFetcherDAO nrqlDAO) {
        return new QueryHistoryComposeViewModel(accountProvider, nrqlDAO);
    }
}
