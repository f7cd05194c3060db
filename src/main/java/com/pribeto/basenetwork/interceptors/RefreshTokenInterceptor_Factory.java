/*
 * Builds RefreshTokenInterceptor objects from two held sources. get() resolves the data handler
 * straight away but passes the token-refresh source on unresolved, so that dependency is fetched
 * only when the interceptor calls its get().
 */
package com.pribeto.basenetwork.interceptors;

import K9.a_2;

import com.pribeto.basecommon.NrpBaseDataHandler;

public final class RefreshTokenInterceptor_Factory implements a_2 {
  private final a_2 authTokenRefreshServiceProvider;

  private final a_2 nrpBaseDataHandlerProvider;

  public RefreshTokenInterceptor_Factory(
      a_2 authTokenRefreshServiceProvider,
      a_2 nrpBaseDataHandlerProvider) {
    this.authTokenRefreshServiceProvider = authTokenRefreshServiceProvider;
    this.nrpBaseDataHandlerProvider = nrpBaseDataHandlerProvider;
  }

  @Override
  public RefreshTokenInterceptor get() {
    // Each call makes a new interceptor; the cast throws ClassCastException if the source yields
    // anything other than an NrpBaseDataHandler.
    return newInstance(authTokenRefreshServiceProvider, (NrpBaseDataHandler) nrpBaseDataHandlerProvider.get());
  }

  public static RefreshTokenInterceptor_Factory create(
      a_2 authTokenRefreshServiceProvider,
      a_2 nrpBaseDataHandlerProvider) {
    return new RefreshTokenInterceptor_Factory(authTokenRefreshServiceProvider, nrpBaseDataHandlerProvider);
  }

  public static RefreshTokenInterceptor newInstance(
      a_2 authTokenRefreshServiceProvider,
      NrpBaseDataHandler nrpBaseDataHandl) {
    return new RefreshTokenInterceptor(authTokenRefreshServiceProvider, nrpBaseDataHandl);
  }
}
