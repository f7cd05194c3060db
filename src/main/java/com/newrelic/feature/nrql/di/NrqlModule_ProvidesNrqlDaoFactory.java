/*
 * Supplies the NRQL query fetcher DAO. It resolves a CDS service and a query service from their
 * suppliers and passes both to providesNrqlDao on the module's shared INSTANCE. The returned DAO
 * goes through a not-null check before it is handed back. The get() method repeats this on every
 * call, so whether each call gets a new DAO depends on the module method.
 */
package com.newrelic.feature.nrql.di;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

import com.newrelic.core.cds.api.CdsService;
import com.newrelic.data.query.api.QueryService;

import com.newrelic.domain.nrql.api.QueryFetcherDAO;

@SuppressWarnings("ALL")
public final class NrqlModule_ProvidesNrqlDaoFactory implements ProviderFactory<QueryFetcherDAO> {
  private final ProviderFactory<CdsService> cdsServiceProvider;

  private final ProviderFactory<QueryService> queryServiceProvider;

  public NrqlModule_ProvidesNrqlDaoFactory(ProviderFactory<CdsService> cdsServiceProvider,
      ProviderFactory<QueryService> queryServiceProvider) {
    this.cdsServiceProvider = cdsServiceProvider;
    this.queryServiceProvider = queryServiceProvider;
  }

  @Override
  public QueryFetcherDAO get() {
    return providesNrqlDao(cdsServiceProvider.get(), queryServiceProvider.get());
  }

  public static NrqlModule_ProvidesNrqlDaoFactory create(
      ProviderFactory<CdsService> cdsServiceProvider,
      ProviderFactory<QueryService> queryServiceProvider) {
    return new NrqlModule_ProvidesNrqlDaoFactory(cdsServiceProvider, queryServiceProvider);
  }

  public static QueryFetcherDAO providesNrqlDao(CdsService cdsService, QueryService queryService) {
    QueryFetcherDAO nrqlDao = NrqlModule.INSTANCE.providesNrqlDao(cdsService, queryService);
    KotlinHelpers.checkNotNull(nrqlDao);
    return nrqlDao;
  }
}
