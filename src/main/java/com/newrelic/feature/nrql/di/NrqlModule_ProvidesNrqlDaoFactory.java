package com.newrelic.feature.nrql.di;

import inject.ProviderFactory;

import checks.ProvidesChecks;

import com.newrelic.core.cds.api.CdsService;
import com.newrelic.data.query.api.QueryService;

import nrqldao.NrqlDao;

@SuppressWarnings("ALL")
public final class NrqlModule_ProvidesNrqlDaoFactory implements ProviderFactory<NrqlDao> {
  private final ProviderFactory<CdsService> cdsServiceProvider;

  private final ProviderFactory<QueryService> queryServiceProvider;

  public NrqlModule_ProvidesNrqlDaoFactory(ProviderFactory<CdsService> cdsServiceProvider,
      ProviderFactory<QueryService> queryServiceProvider) {
    this.cdsServiceProvider = cdsServiceProvider;
    this.queryServiceProvider = queryServiceProvider;
  }

  @Override
  public NrqlDao get() {
    return providesNrqlDao(cdsServiceProvider.get(), queryServiceProvider.get());
  }

  public static NrqlModule_ProvidesNrqlDaoFactory create(
      ProviderFactory<CdsService> cdsServiceProvider,
      ProviderFactory<QueryService> queryServiceProvider) {
    return new NrqlModule_ProvidesNrqlDaoFactory(cdsServiceProvider, queryServiceProvider);
  }

  public static NrqlDao providesNrqlDao(CdsService cdsService, QueryService queryService) {
    NrqlDao nrqlDao = NrqlModule.INSTANCE.providesNrqlDao(cdsService, queryService);
    // The module's result passes through this check before any caller receives it.
    ProvidesChecks.checkNotNull(nrqlDao);
    return nrqlDao;
  }
}
