/*
 * Builds HeaderInterceptor objects from three held sources. get() resolves the context and the
 * data handler at call time, but it passes the telemetry source on unresolved, so the interceptor
 * decides when to call that source's get().
 */
package com.pribeto.basenetwork.interceptors;

import K9.a_2;

import android.content.Context;

import com.pribeto.basecommon.NrpBaseDataHandler;

public final class HeaderInterceptor_Factory implements a_2 {
  private final a_2 contextProvider;

  private final a_2 nrpBaseDataHandlerProvider;

  private final a_2 telemetryManagerProvider;

  public HeaderInterceptor_Factory(
      a_2 contextProvider,
      a_2 nrpBaseDataHandlerProvider,
      a_2 telemetryManagerProvider) {
    this.contextProvider = contextProvider;
    this.nrpBaseDataHandlerProvider = nrpBaseDataHandlerProvider;
    this.telemetryManagerProvider = telemetryManagerProvider;
  }

  @Override
  public HeaderInterceptor get() {
    // A new interceptor is made on each call and nothing is cached; either cast throws
    // ClassCastException if its source yields the wrong type.
    return newInstance((Context) contextProvider.get(), (NrpBaseDataHandler) nrpBaseDataHandlerProvider.get(),
        telemetryManagerProvider);
  }

  public static HeaderInterceptor_Factory create(
      a_2 contextProvider,
      a_2 nrpBaseDataHandlerProvider,
      a_2 telemetryManagerProvider) {
    return new HeaderInterceptor_Factory(
        contextProvider, nrpBaseDataHandlerProvider, telemetryManagerProvider);
  }

  /**
   * This static path takes values that are already resolved and never touches the factory's
   * fields.
   */
  public static HeaderInterceptor newInstance(Context context,
      NrpBaseDataHandler nrpBaseDataHandl,
      a_2 telemetryManagerProvider) {
    return new HeaderInterceptor(context, nrpBaseDataHandl, telemetryManagerProvider);
  }
}
