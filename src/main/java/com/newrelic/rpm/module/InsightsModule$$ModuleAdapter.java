/*
 * Registers InsightsModule's single InsightsService provider with the Dagger 1 graph, and declares
 * the module's entry points and included modules. getBindings adds one singleton binding keyed by
 * the service interface's full name. Its get forwards to provideInsightsService, so the service
 * and its HTTP client are built once and then shared.
 */
package com.newrelic.rpm.module;

import com.newrelic.rpm.rest.InsightsService;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of the provider methods for InsightsModule.
 */
public final class InsightsModule$$ModuleAdapter extends ModuleAdapter<InsightsModule> {
  /**
   * Entry points: the graph can inject the fields of these two service classes, so their
   * dependencies must resolve from this module and its included modules.
   */
  private static final String[] INJECTS = { "members/com.newrelic.rpm.service.GCMIntentService", "members/com.newrelic.rpm.service.NRHawthornAcknowledgeService", };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  /**
   * The bindings of CacheModule and UtilityModule join the graph whenever this module is used.
   */
  private static final Class<?>[] INCLUDES = {
    CacheModule.class, 
    UtilityModule.class, 
  };

  public InsightsModule$$ModuleAdapter() {
    super(InsightsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public InsightsModule newModule() {
    return new InsightsModule();
  }

  @Override public void getBindings(BindingsGroup map, InsightsModule module) {
    map.contributeProvidesBinding("com.newrelic.rpm.rest.InsightsService", new ProvideInsightsServiceProvidesAdapter(module));
  }

  /**
   * {@code @Singleton}
   * com.newrelic.rpm.rest.InsightsService com.newrelic.rpm.module.InsightsModule.provideInsightsService()
   */
  public static final class ProvideInsightsServiceProvidesAdapter extends ProvidesBinding<InsightsService>
      implements Provider<InsightsService> {
    private final InsightsModule module;

    public ProvideInsightsServiceProvidesAdapter(InsightsModule module) {
      super("com.newrelic.rpm.rest.InsightsService", true, "com.newrelic.rpm.module.InsightsModule", "provideInsightsService");
      this.module = module;
      setLibrary(true);
    }

    @Override public InsightsService get() {
      return module.provideInsightsService();
    }
  }
}
