/*
 * Builds chat view models from six supplier objects, one for each constructor argument. The
 * suppliers are stored once at construction. Each get() call pulls one value from every supplier,
 * in constructor parameter order, and passes them to newInstance, which calls the view model
 * constructor directly. Nothing is cached, so each get() yields a new view model built from
 * whatever the suppliers return at that moment.
 */
package com.newrelic.feature.nrai.chat;

import inject.ProviderFactory;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.newrelic.common.network.NetworkConnectionMonitor;
import com.newrelic.core.account.provider.AccountProvider;

import nraidao.NraiDao;

import callbacks.AppCallbacks;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NRAIViewModel_Factory implements ProviderFactory<NRAIViewModel> {
  private final ProviderFactory<SavedStateHandle> savedStateHandleProvider;

  private final ProviderFactory<Application> appProvider;

  private final ProviderFactory<AccountProvider> accountProvider;

  private final ProviderFactory<NraiDao> nraiDAOProvider;

  private final ProviderFactory<NetworkConnectionMonitor> networkConnectionMonitorProvider;

  // Supplies the AppCallbacks value that is passed to the constructor's remoteConfig parameter, so
  // the field is named after that parameter rather than after its type.
  private final ProviderFactory<AppCallbacks> remoteConfigProvider;

  public NRAIViewModel_Factory(ProviderFactory<SavedStateHandle> savedStateHandleProvider,
      ProviderFactory<Application> appProvider,
      ProviderFactory<AccountProvider> accountProvider,
      ProviderFactory<NraiDao> nraiDAOProvider,
      ProviderFactory<NetworkConnectionMonitor> networkConnectionMonitorProvider,
      ProviderFactory<AppCallbacks> remoteConfigProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appProvider = appProvider;
    this.accountProvider = accountProvider;
    this.nraiDAOProvider = nraiDAOProvider;
    this.networkConnectionMonitorProvider = networkConnectionMonitorProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public NRAIViewModel get() {
    // Each supplier's get() runs once per call, left to right in this order, so a failure in an
    // earlier supplier stops the later ones from being asked.
    return newInstance(savedStateHandleProvider.get(), appProvider.get(), accountProvider.get(), nraiDAOProvider.get(), networkConnectionMonitorProvider.get(), remoteConfigProvider.get());
  }

  // Only wraps the suppliers in a new factory; no supplier is queried until get() is called on the
  // result.
  public static NRAIViewModel_Factory create(
      ProviderFactory<SavedStateHandle> savedStateHandleProvider,
      ProviderFactory<Application> appProvider, ProviderFactory<AccountProvider> accountProvider,
      ProviderFactory<NraiDao> nraiDAOProvider,
      ProviderFactory<NetworkConnectionMonitor> networkConnectionMonitorProvider,
      ProviderFactory<AppCallbacks> remoteConfigProvider) {
    return new NRAIViewModel_Factory(savedStateHandleProvider, 
                                        appProvider, 
                                        accountProvider, 
                                        nraiDAOProvider, 
                                        networkConnectionMonitorProvider, 
                                        remoteConfigProvider);
  }

  // Builds the view model straight from values already in hand, without the suppliers, for callers
  // that resolve the dependencies themselves.
  public static NRAIViewModel newInstance(SavedStateHandle savedStateHandle, Application app,
      AccountProvider accountProvider, NraiDao nraiDAO,
      NetworkConnectionMonitor networkConnectionMonitor, AppCallbacks remoteConfig) {
    return new NRAIViewModel(savedStateHandle, 
                                        app, 
                                        accountProvider, 
                                        nraiDAO, 
                                        networkConnectionMonitor, 
                                        remoteConfig);
  }
}
