/*
 * Builds message processor instances from two supplier objects, one for the account provider and
 * one for the DAO. Each get() call pulls a value from each supplier and hands both to newInstance,
 * so every call creates a new processor. The create method only wraps the suppliers in a factory,
 * while newInstance skips the suppliers for callers that already hold both values.
 */
package com.newrelic.feature.nrai;

import inject.ProviderFactory;

import com.newrelic.core.account.provider.AccountProvider;

import nraidao.NraiDao;

@SuppressWarnings("ALL")
public final class NRAIMessageProccessor_Factory implements ProviderFactory<NRAIMessageProccessor> {
  private final ProviderFactory<AccountProvider> accountProvider;

  private final ProviderFactory<NraiDao> nraiDAOProvider;

  public NRAIMessageProccessor_Factory(ProviderFactory<AccountProvider> accountProvider,
      ProviderFactory<NraiDao> nraiDAOProvider) {
    this.accountProvider = accountProvider;
    this.nraiDAOProvider = nraiDAOProvider;
  }

  @Override
  public NRAIMessageProccessor get() {
    return newInstance(accountProvider.get(), nraiDAOProvider.get());
  }

  public static NRAIMessageProccessor_Factory create(
      ProviderFactory<AccountProvider> accountProvider, ProviderFactory<NraiDao> nraiDAOProvider) {
    return new NRAIMessageProccessor_Factory(accountProvider, nraiDAOProvider);
  }

  public static NRAIMessageProccessor newInstance(AccountProvider accountProvider,
      NraiDao nraiDAO) {
    return new NRAIMessageProccessor(accountProvider, nraiDAO);
  }
}
