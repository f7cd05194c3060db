/*
 * Registers one OkHttpClient binding for a Dagger 1 object graph. getBindings files it under the
 * key string "okhttp3.OkHttpClient", and the adapter's get forwards to the module instance that
 * was passed in when the graph was built.
 */
package com.newrelic.rpm.module;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A manifest of {@code @Provides} methods for {@link OKHttpClientModule}.
 */
public final class OKHttpClientModule$$ModuleAdapter extends ModuleAdapter<OKHttpClientModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public OKHttpClientModule$$ModuleAdapter() {
    // The arguments are, in order: module class, entry-point keys, static injections, overrides
    // (false), includes, complete (true) and library (true); the empty arrays mean no entry points
    // or included modules.
    super(OKHttpClientModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, OKHttpClientModule module) {
    map.contributeProvidesBinding("okhttp3.OkHttpClient", new ProvideOKHttpNewClientProvidesAdapter(module));
  }

  /**
   * A {@code Binding<OkHttpClient>} which was generated from {@link OKHttpClientModule#provideOKHttpNewClient()}.
   */
  public static final class ProvideOKHttpNewClientProvidesAdapter extends ProvidesBinding<OkHttpClient>
      implements Provider<OkHttpClient> {
    private final OKHttpClientModule module;

    public ProvideOKHttpNewClientProvidesAdapter(OKHttpClientModule module) {
      // The false flag makes this a non-singleton binding, so every resolution calls
      // provideOKHttpNewClient and gets a new client.
      super("okhttp3.OkHttpClient", false, "com.newrelic.rpm.module.OKHttpClientModule", "provideOKHttpNewClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public OkHttpClient get() {
      return module.provideOKHttpNewClient();
    }
  }
}
