/*
 * Builds NetworkTraceInterceptor objects; the single telemetry source is passed on unresolved in
 * every get(), so nothing is looked up when the interceptor is created, and each call returns a
 * new instance.
 */
package com.pribeto.basenetwork.interceptors;

import K9.a_2;

public final class NetworkTraceInterceptor_Factory implements a_2 {
  private final a_2 telemetryManagerProvider;

  public NetworkTraceInterceptor_Factory(
      a_2 telemetryManagerProvider) {
    this.telemetryManagerProvider = telemetryManagerProvider;
  }

  @Override
  public NetworkTraceInterceptor get() {
    return newInstance(telemetryManagerProvider);
  }

  public static NetworkTraceInterceptor_Factory create(
      a_2 telemetryManagerProvider) {
    return new NetworkTraceInterceptor_Factory(telemetryManagerProvider);
  }

  public static NetworkTraceInterceptor newInstance(
      a_2 telemetryManagerProvider) {
    return new NetworkTraceInterceptor(telemetryManagerProvider);
  }
}
