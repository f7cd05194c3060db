/*
 * Registers the nine endpoint objects of EndpointModule with the Dagger 1 object graph. The graph
 * creates this adapter, gets a module from newModule, then calls getBindings, which adds one
 * binding per endpoint type, keyed by that type's fully qualified name. Each nested adapter holds
 * the module it was given. When the graph asks for its type, the adapter's get calls the matching
 * provide method. All nine are marked singleton, so the graph keeps the first object each one
 * returns. The module declares no entry points, no static injections and no included modules.
 */
package com.newrelic.rpm.module;

import com.newrelic.rpm.model.NREndpoint;
import com.newrelic.rpm.model.cds.CdsEndpoint;
import com.newrelic.rpm.model.hawthorn.HawthornEndpoint;
import com.newrelic.rpm.model.healthmap.PortalEndpoint;
import com.newrelic.rpm.model.login.LoginEndpoint;
import com.newrelic.rpm.model.meatballz.MeatballzEndpoint;
import com.newrelic.rpm.model.quabedor.QuabeDorEndpoint;
import com.newrelic.rpm.model.papi.PapiEndpoint;
import com.newrelic.rpm.model.synthetics.SyntheticsEndpoint;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of the provider methods for EndpointModule.
 */
public final class EndpointModule$$ModuleAdapter extends ModuleAdapter<EndpointModule> {
  /**
   * Empty, so this module names no classes for the graph to inject into. It only offers bindings
   * that injection targets declared by other modules can request.
   */
  private static final String[] INJECTS = { };
  /**
   * No class gets its static fields injected through this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  /**
   * No other modules are pulled in, so every binding this module offers comes from the nine
   * adapters below.
   */
  private static final Class<?>[] INCLUDES = {
  };

  public EndpointModule$$ModuleAdapter() {
    // In the Dagger 1 ModuleAdapter constructor, false means these bindings do not override
    // others. The first true marks the module complete, which holds because every provide method
    // takes no arguments. The second true marks it a library, so unused bindings are not reported.
    super(EndpointModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public EndpointModule newModule() {
    // The graph calls this when it is not handed a module instance, so EndpointModule must keep a
    // public no-argument constructor.
    return new EndpointModule();
  }

  /**
   * Each key string must equal the fully qualified name of the type an injection site requests. A
   * misspelt key leaves that type unbound, and the graph cannot resolve it. All nine adapters
   * share the one module instance passed in.
   */
  @Override public void getBindings(BindingsGroup map, EndpointModule module) {
    map.contributeProvidesBinding("com.newrelic.rpm.model.NREndpoint", new ProvideEndpointProvidesAdapter(module));
    map.contributeProvidesBinding("com.newrelic.rpm.model.hawthorn.HawthornEndpoint", new ProvideHawthornEndpointProvidesAdapter(module));
    map.contributeProvidesBinding("com.newrelic.rpm.model.login.LoginEndpoint", new ProvideLoginEndpointProvidesAdapter(module));
    map.contributeProvidesBinding("com.newrelic.rpm.model.synthetics.SyntheticsEndpoint", new ProvideSyntheticsEndpointProvidesAdapter(module));
    map.contributeProvidesBinding("com.newrelic.rpm.model.papi.PapiEndpoint", new ProvidePapiEndpointProvidesAdapter(module));
    map.contributeProvidesBinding("com.newrelic.rpm.model.meatballz.MeatballzEndpoint", new ProvideMeatballzEndpointProvidesAdapter(module));
    map.contributeProvidesBinding("com.newrelic.rpm.model.quabedor.QuabeDorEndpoint", new ProvideQuabeDorEndpointProvidesAdapter(module));
    map.contributeProvidesBinding("com.newrelic.rpm.model.cds.CdsEndpoint", new ProvideCdsEndpointProvidesAdapter(module));
    map.contributeProvidesBinding("com.newrelic.rpm.model.healthmap.PortalEndpoint", new ProvidePortalEndpointProvidesAdapter(module));
  }

  /**
   * {@code @Singleton}
   * com.newrelic.rpm.model.NREndpoint com.newrelic.rpm.module.EndpointModule.provideEndpoint()
   */
  public static final class ProvideEndpointProvidesAdapter extends ProvidesBinding<NREndpoint>
      implements Provider<NREndpoint> {
    /**
     * The module whose provideEndpoint builds the value; getBindings hands the same instance to
     * the other eight adapters.
     */
    private final EndpointModule module;

    public ProvideEndpointProvidesAdapter(EndpointModule module) {
      // The arguments are the binding key, true for singleton so the graph caches the first
      // result, and the module class and method name used when the graph reports on this binding.
      super("com.newrelic.rpm.model.NREndpoint", true, "com.newrelic.rpm.module.EndpointModule", "provideEndpoint");
      this.module = module;
      // Marks this binding as a library one, matching the module flag, so it raises no warning
      // when nothing injects NREndpoint.
      setLibrary(true);
    }

    @Override public NREndpoint get() {
      // Runs when the graph first needs an NREndpoint; because the binding is a singleton, later
      // requests get the cached object instead of calling the module again.
      return module.provideEndpoint();
    }
  }

  /**
   * {@code @Singleton}
   * com.newrelic.rpm.model.hawthorn.HawthornEndpoint com.newrelic.rpm.module.EndpointModule.provideHawthornEndpoint()
   */
  public static final class ProvideHawthornEndpointProvidesAdapter extends ProvidesBinding<HawthornEndpoint>
      implements Provider<HawthornEndpoint> {
    private final EndpointModule module;

    public ProvideHawthornEndpointProvidesAdapter(EndpointModule module) {
      super("com.newrelic.rpm.model.hawthorn.HawthornEndpoint", true, "com.newrelic.rpm.module.EndpointModule", "provideHawthornEndpoint");
      this.module = module;
      setLibrary(true);
    }

    @Override public HawthornEndpoint get() {
      // Forwards to provideHawthornEndpoint, and the graph keeps the single HawthornEndpoint for
      // reuse.
      return module.provideHawthornEndpoint();
    }
  }

  /**
   * {@code @Singleton}
   * com.newrelic.rpm.model.login.LoginEndpoint com.newrelic.rpm.module.EndpointModule.provideLoginEndpoint()
   */
  public static final class ProvideLoginEndpointProvidesAdapter extends ProvidesBinding<LoginEndpoint>
      implements Provider<LoginEndpoint> {
    private final EndpointModule module;

    public ProvideLoginEndpointProvidesAdapter(EndpointModule module) {
      super("com.newrelic.rpm.model.login.LoginEndpoint", true, "com.newrelic.rpm.module.EndpointModule", "provideLoginEndpoint");
      this.module = module;
      setLibrary(true);
    }

    @Override public LoginEndpoint get() {
      // Forwards to provideLoginEndpoint; the singleton flag passed to super makes later requests
      // reuse this result.
      return module.provideLoginEndpoint();
    }
  }

  /**
   * {@code @Singleton}
   * com.newrelic.rpm.model.synthetics.SyntheticsEndpoint com.newrelic.rpm.module.EndpointModule.provideSyntheticsEndpoint()
   */
  public static final class ProvideSyntheticsEndpointProvidesAdapter extends ProvidesBinding<SyntheticsEndpoint>
      implements Provider<SyntheticsEndpoint> {
    private final EndpointModule module;

    public ProvideSyntheticsEndpointProvidesAdapter(EndpointModule module) {
      super("com.newrelic.rpm.model.synthetics.SyntheticsEndpoint", true, "com.newrelic.rpm.module.EndpointModule", "provideSyntheticsEndpoint");
      this.module = module;
      setLibrary(true);
    }

    @Override public SyntheticsEndpoint get() {
      // Forwards to provideSyntheticsEndpoint, and the graph caches the result like the other
      // endpoint bindings.
      return module.provideSyntheticsEndpoint();
    }
  }

  /**
   * {@code @Singleton}
   * com.newrelic.rpm.model.papi.PapiEndpoint com.newrelic.rpm.module.EndpointModule.providePapiEndpoint()
   */
  public static final class ProvidePapiEndpointProvidesAdapter extends ProvidesBinding<PapiEndpoint>
      implements Provider<PapiEndpoint> {
    private final EndpointModule module;

    public ProvidePapiEndpointProvidesAdapter(EndpointModule module) {
      super("com.newrelic.rpm.model.papi.PapiEndpoint", true, "com.newrelic.rpm.module.EndpointModule", "providePapiEndpoint");
      this.module = module;
      setLibrary(true);
    }

    @Override public PapiEndpoint get() {
      // Forwards to providePapiEndpoint; the graph caches this object separately from the
      // NREndpoint one.
      return module.providePapiEndpoint();
    }
  }

  /**
   * {@code @Singleton}
   * com.newrelic.rpm.model.meatballz.MeatballzEndpoint com.newrelic.rpm.module.EndpointModule.provideMeatballzEndpoint()
   */
  public static final class ProvideMeatballzEndpointProvidesAdapter extends ProvidesBinding<MeatballzEndpoint>
      implements Provider<MeatballzEndpoint> {
    private final EndpointModule module;

    public ProvideMeatballzEndpointProvidesAdapter(EndpointModule module) {
      super("com.newrelic.rpm.model.meatballz.MeatballzEndpoint", true, "com.newrelic.rpm.module.EndpointModule", "provideMeatballzEndpoint");
      this.module = module;
      setLibrary(true);
    }

    @Override public MeatballzEndpoint get() {
      // Forwards to provideMeatballzEndpoint, and the graph reuses the object after the first
      // call.
      return module.provideMeatballzEndpoint();
    }
  }

  /**
   * {@code @Singleton}
   * com.newrelic.rpm.model.quabedor.QuabeDorEndpoint com.newrelic.rpm.module.EndpointModule.provideQuabeDorEndpoint()
   */
  public static final class ProvideQuabeDorEndpointProvidesAdapter extends ProvidesBinding<QuabeDorEndpoint>
      implements Provider<QuabeDorEndpoint> {
    private final EndpointModule module;

    public ProvideQuabeDorEndpointProvidesAdapter(EndpointModule module) {
      super("com.newrelic.rpm.model.quabedor.QuabeDorEndpoint", true, "com.newrelic.rpm.module.EndpointModule", "provideQuabeDorEndpoint");
      this.module = module;
      setLibrary(true);
    }

    @Override public QuabeDorEndpoint get() {
      // Forwards to provideQuabeDorEndpoint; the singleton flag keeps one instance per graph.
      return module.provideQuabeDorEndpoint();
    }
  }

  /**
   * {@code @Singleton}
   * com.newrelic.rpm.model.cds.CdsEndpoint com.newrelic.rpm.module.EndpointModule.provideCdsEndpoint()
   */
  public static final class ProvideCdsEndpointProvidesAdapter extends ProvidesBinding<CdsEndpoint>
      implements Provider<CdsEndpoint> {
    private final EndpointModule module;

    public ProvideCdsEndpointProvidesAdapter(EndpointModule module) {
      super("com.newrelic.rpm.model.cds.CdsEndpoint", true, "com.newrelic.rpm.module.EndpointModule", "provideCdsEndpoint");
      this.module = module;
      setLibrary(true);
    }

    @Override public CdsEndpoint get() {
      // Forwards to provideCdsEndpoint, and the graph caches the result after the first call.
      return module.provideCdsEndpoint();
    }
  }

  /**
   * {@code @Singleton}
   * com.newrelic.rpm.model.healthmap.PortalEndpoint com.newrelic.rpm.module.EndpointModule.providePortalEndpoint()
   */
  public static final class ProvidePortalEndpointProvidesAdapter extends ProvidesBinding<PortalEndpoint>
      implements Provider<PortalEndpoint> {
    private final EndpointModule module;

    public ProvidePortalEndpointProvidesAdapter(EndpointModule module) {
      super("com.newrelic.rpm.model.healthmap.PortalEndpoint", true, "com.newrelic.rpm.module.EndpointModule", "providePortalEndpoint");
      this.module = module;
      setLibrary(true);
    }

    @Override public PortalEndpoint get() {
      // Forwards to providePortalEndpoint, the last of the nine bindings that getBindings adds.
      return module.providePortalEndpoint();
    }
  }
}
