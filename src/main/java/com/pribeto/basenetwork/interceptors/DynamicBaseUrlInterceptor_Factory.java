/*
 * Builds DynamicBaseUrlInterceptor objects for a dependency graph: the factory keeps the
 * data-handler source it was given and resolves it on every get(), so each call returns a new
 * interceptor.
 */
package com.pribeto.basenetwork.interceptors;

import K9.a_2;

import com.pribeto.basecommon.NrpBaseDataHandler;

public final class DynamicBaseUrlInterceptor_Factory implements a_2 {
  private final a_2 nrpBaseDataHandlerProvider;

  public DynamicBaseUrlInterceptor_Factory(
      a_2 nrpBaseDataHandlerProvider) {
    this.nrpBaseDataHandlerProvider = nrpBaseDataHandlerProvider;
  }

  @Override
  public DynamicBaseUrlInterceptor get() {
    // The cast throws ClassCastException if the source yields anything other than an
    // NrpBaseDataHandler.
    return newInstance((NrpBaseDataHandler) nrpBaseDataHandlerProvider.get());
  }

  public static DynamicBaseUrlInterceptor_Factory create(
      a_2 nrpBaseDataHandlerProvider) {
    return new DynamicBaseUrlInterceptor_Factory(nrpBaseDataHandlerProvider);
  }

  public static DynamicBaseUrlInterceptor newInstance(NrpBaseDataHandler nrpBaseDataHandler) {
    return new DynamicBaseUrlInterceptor(nrpBaseDataHandler);
  }
}
